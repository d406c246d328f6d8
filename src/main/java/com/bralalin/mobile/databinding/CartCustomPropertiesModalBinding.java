/*
 * View binding for the custom properties modal: a LinearLayout root with one TextView for the
 * properties.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

public final class CartCustomPropertiesModalBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView properties;

    public CartCustomPropertiesModalBinding(@NonNull LinearLayout rootView,
                                            @NonNull TextView view) {
        this.rootView = rootView;
        this.properties = view;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    public static CartCustomPropertiesModalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so bind() receives the layout root. Inflating it
        // attached would return the parent instead.
        View root = inflater.inflate(R.layout.cart_custom_properties_modal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CartCustomPropertiesModalBinding bind(View rootView) {
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new CartCustomPropertiesModalBinding((LinearLayout) rootView, RequiredViews.find(rootView, R.id.properties));
    }
}
