/*
 * Gives typed access to the login_view tree, whose root is a ScrollView. The one-argument inflate
 * delegates with no parent. The three-argument inflate builds the tree and passes it to bind,
 * which looks up the thirteen children by id and hands them to the constructor in declaration
 * order. The fields are final, so a binding always points at the same view objects; showing or
 * hiding a section means changing those views, not the binding.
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
 * View binding of the sign-in screen: e-mail and password fields, the messages above them, and the links to create an account, reset the password and resend the activation link;
 * the sections and the guest option that the checkout's sign-in screen shows and hides.
 */
public final class LoginViewBinding implements ViewBinding {
    public final ScrollView rootView;
    public final TextView loginMessage;
    public final TextView loginErrorMessage;
    public final TextInputLayout signinEmailEditText;
    public final TextInputLayout signinPasswordEditText;
    public final Button signinButton;
    public final TextView forgotPassword;
    public final Button createAccount;
    public final TextView sendActivation;
    public final View signinSection;
    public final View createAccountSection;
    public final View guestOptionContainer;
    public final View guestDivider;
    public final Button guestButton;

    /**
     * Several parameters share a type: four TextViews, three Buttons and four plain Views. The
     * argument order in bind must match this list exactly, because a swap still compiles but wires
     * a field to the wrong view.
     */
    public LoginViewBinding(ScrollView rootView, TextView loginMessage, TextView loginErrorMessage, TextInputLayout signinEmailEditText, TextInputLayout signinPasswordEditText, Button signinButton, TextView forgotPassword, Button createAccount, TextView sendActivation, View signinSection, View createAccountSection, View guestOptionContainer, View guestDivider, Button guestButton) {
        this.rootView = rootView;
        this.loginMessage = loginMessage;
        this.loginErrorMessage = loginErrorMessage;
        this.signinEmailEditText = signinEmailEditText;
        this.signinPasswordEditText = signinPasswordEditText;
        this.signinButton = signinButton;
        this.forgotPassword = forgotPassword;
        this.createAccount = createAccount;
        this.sendActivation = sendActivation;
        this.signinSection = signinSection;
        this.createAccountSection = createAccountSection;
        this.guestOptionContainer = guestOptionContainer;
        this.guestDivider = guestDivider;
        this.guestButton = guestButton;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static LoginViewBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no layout parameters from a container. attachToParent
        // has to stay false here, or the three-argument form would call addView on null.
        return inflate(inflater, null, false);
    }

    public static LoginViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.login_view, parent, false);
        // When this is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoginViewBinding bind(View rootView) {
        // Arguments are evaluated left to right, so the lookups run in the order written. The cast
        // throws ClassCastException if the given root is not a ScrollView.
        return new LoginViewBinding((ScrollView) rootView,
                RequiredViews.find(rootView, R.id.login_message),
                RequiredViews.find(rootView, R.id.login_error_message),
                RequiredViews.find(rootView, R.id.signin_email_edit_text),
                RequiredViews.find(rootView, R.id.signin_password_edit_text),
                RequiredViews.find(rootView, R.id.signin_button),
                RequiredViews.find(rootView, R.id.forgot_password),
                RequiredViews.find(rootView, R.id.create_account),
                RequiredViews.find(rootView, R.id.send_activation),
                RequiredViews.find(rootView, R.id.signin_section),
                RequiredViews.find(rootView, R.id.create_account_section),
                RequiredViews.find(rootView, R.id.guest_option_container),
                RequiredViews.find(rootView, R.id.guest_divider),
                RequiredViews.find(rootView, R.id.guest_button));
    }
}
