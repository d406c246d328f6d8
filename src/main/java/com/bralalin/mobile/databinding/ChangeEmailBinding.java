/*
 * Gives the change e-mail screen's code typed handles on its scrolling root and five children: the
 * current address text, the two input layouts, the update button and the cancel link. Each inflate
 * overload ends in bind, which finds the children by ID under the ScrollView and hands them to the
 * constructor in order.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of the change e-mail screen: the current address, the new address and its confirmation, and the update and cancel links.
 */
public final class ChangeEmailBinding implements ViewBinding {
    public final ScrollView rootView;
    public final TextView currentEmail;
    public final TextInputLayout updateEmailField;
    public final TextInputLayout confirmNewEmailField;
    public final Button updateEmailButton;
    public final TextView cancelLink;

    public ChangeEmailBinding(ScrollView rootView, TextView currentEmail, TextInputLayout updateEmailField, TextInputLayout confirmNewEmailField, Button updateEmailButton, TextView cancelLink) {
        this.rootView = rootView;
        this.currentEmail = currentEmail;
        this.updateEmailField = updateEmailField;
        this.confirmNewEmailField = confirmNewEmailField;
        this.updateEmailButton = updateEmailButton;
        this.cancelLink = cancelLink;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root's own layout attributes are not turned into layout parameters,
     * and the caller attaches the root itself.
     */
    public static ChangeEmailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChangeEmailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.change_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChangeEmailBinding bind(View rootView) {
        // The two TextInputLayouts sit next to each other in both argument lists. Swapping them
        // would compile and read the confirmation field as the new address.
        return new ChangeEmailBinding((ScrollView) rootView,
                RequiredViews.find(rootView, R.id.current_email),
                RequiredViews.find(rootView, R.id.update_email_field),
                RequiredViews.find(rootView, R.id.confirm_new_email_field),
                RequiredViews.find(rootView, R.id.update_email_button),
                RequiredViews.find(rootView, R.id.cancel_link));
    }
}
