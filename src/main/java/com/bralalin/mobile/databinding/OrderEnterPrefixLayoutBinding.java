package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

import com.bralalin.mobile.R;

/**
 * View binding of the order number prefix entry: the four-letter prefix, the e-mail or phone number that
 * verifies the order and the button that looks it up.
 */
public final class OrderEnterPrefixLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextInputLayout prefix;
    public final TextInputLayout validation;
    public final Button submitButton;

    public OrderEnterPrefixLayoutBinding(LinearLayout rootView, TextInputLayout prefix, TextInputLayout validation, Button submitButton) {
        this.rootView = rootView;
        this.prefix = prefix;
        this.validation = validation;
        this.submitButton = submitButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static OrderEnterPrefixLayoutBinding bind(View rootView) {
        return new OrderEnterPrefixLayoutBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.prefix),
                RequiredViews.find(rootView, R.id.validation),
                RequiredViews.find(rootView, R.id.submitButton));
    }
}
