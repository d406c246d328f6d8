/*
 * Declares the data binding base for the email_your_list layout. The concrete subclass that
 * DataBindingUtil maps to this layout fills the three view fields through this constructor. Unlike
 * the view bindings beside it, inflation here is left wholly to DataBindingUtil.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import com.bralalin.mobile.R;

/**
 * Base of the binding of the screen that e-mails a list to the account's authorized users: their list, the
 * field for another address and the done button.
 */
public abstract class EmailYourListBinding extends ViewDataBinding {
    public final RecyclerView authUsersRv;
    public final Button doneButton;
    public final TextInputLayout emailInputLayout;

    public static EmailYourListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate gets the attach flag directly and attaches the root itself. It
        // returns the binding class registered for this layout, cast to this type by inference.
        return DataBindingUtil.inflate(inflater, R.layout.email_your_list, parent, attachToParent);
    }

    public static EmailYourListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public EmailYourListBinding(DataBindingComponent bindingComponent, View root, RecyclerView authUsersRv, Button doneButton, TextInputLayout emailInputLayout) {
        super(root, bindingComponent, 0);
        this.authUsersRv = authUsersRv;
        this.doneButton = doneButton;
        this.emailInputLayout = emailInputLayout;
    }
}
