/*
 * View binding for the sanitized-address layout, holding its root LinearLayout, two address texts
 * and two buttons. inflate inflates without attaching and then adds the root to parent itself when
 * asked. bind finds each child view by id under the given root.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

public final class SanitizedAddressBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    /** The address the service suggests. */
    public final TextView suggestedAddress;
    /** The address as entered. */
    public final TextView originalAddress;
    /** Keeps the address as entered. */
    public final Button confirmButton;
    /** Takes the suggested address. */
    public final Button suggestionButton;

    /**
     * Stores the five views as given; the fields are final and fixed from here on.
     */
    public SanitizedAddressBinding(LinearLayout rootLayout, TextView addressText, TextView originalAddressText,
                                   Button cancelButton, Button okButton) {
        this.rootLayout = rootLayout;
        this.suggestedAddress = addressText;
        this.originalAddress = originalAddressText;
        this.confirmButton = cancelButton;
        this.suggestionButton = okButton;
    }

    public static SanitizedAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent, when given, supplies layout parameters. It is dereferenced when attachToParent
        // is true, so it must then be non-null.
        View root = inflater.inflate(R.layout.sanitized_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SanitizedAddressBinding bind(View rootView) {
        // The root is cast to LinearLayout, so rootView must be the root of this layout. Each
        // child is looked up by its own id beneath it.
        return new SanitizedAddressBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.suggested_address),
                RequiredViews.find(rootView, R.id.original_address),
                RequiredViews.find(rootView, R.id.confirm_button),
                RequiredViews.find(rootView, R.id.suggestion_button));
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
