/*
 * Gives the change password screen typed access to its ScrollView root, the new password input
 * layout and two buttons. inflate builds the tree from the layout, and bind finds the three
 * children by ID and passes them to the constructor, which stores them in final fields.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of the change password screen: the new password field and the update and cancel buttons.
 */
public final class ChangePasswordBinding implements ViewBinding {
    public final ScrollView rootView;
    public final TextInputLayout credentialsNewPasswordEt;
    public final Button updatePasswordTv;
    public final Button cancelButton;

    public ChangePasswordBinding(ScrollView rootView, TextInputLayout credentialsNewPasswordEt, Button updatePasswordTv, Button cancelButton) {
        this.rootView = rootView;
        this.credentialsNewPasswordEt = credentialsNewPasswordEt;
        this.updatePasswordTv = updatePasswordTv;
        this.cancelButton = cancelButton;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static ChangePasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is left to addView after inflation, so the returned binding is the same whether or
     * not the root was added. parent must not be null when attachToParent is true.
     */
    public static ChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.change_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChangePasswordBinding bind(View rootView) {
        // Casts the root to ScrollView, the type getRoot returns.
        return new ChangePasswordBinding((ScrollView) rootView,
                RequiredViews.find(rootView, R.id.credentials_new_password_et),
                RequiredViews.find(rootView, R.id.update_password_tv),
                RequiredViews.find(rootView, R.id.cancel_button));
    }
}
