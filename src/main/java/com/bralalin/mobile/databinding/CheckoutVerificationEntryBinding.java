/*
 * Binds the views of the checkout_verification_entry layout: a title, a verification input layout,
 * a help text and a button under a LinearLayout root. Both inflate overloads end in bind. The
 * one-argument form passes no parent and attaches nothing. bind finds the four children by id and
 * hands them to the constructor.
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
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of the popup that asks for a card's security code or PIN: its title, the field, the help text and the button.
 */
public final class CheckoutVerificationEntryBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView title;
    public final TextInputLayout verification;
    public final TextView helpText;
    public final Button button;

    public CheckoutVerificationEntryBinding(LinearLayout rootView, TextView title, TextInputLayout verification, TextView helpText, Button button) {
        this.rootView = rootView;
        this.title = title;
        this.verification = verification;
        this.helpText = helpText;
        this.button = button;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CheckoutVerificationEntryBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    public static CheckoutVerificationEntryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the popup view itself is returned. It is added to parent only for
        // attachToParent true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.checkout_verification_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CheckoutVerificationEntryBinding bind(View rootView) {
        // rootView must be a LinearLayout. verification is the TextInputLayout, so the typed value
        // is reached through its getEditText().
        return new CheckoutVerificationEntryBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.title),
                RequiredViews.find(rootView, R.id.verification),
                RequiredViews.find(rootView, R.id.help_text),
                RequiredViews.find(rootView, R.id.button));
    }
}
