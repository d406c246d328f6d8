/*
 * Wraps the create-account layout in typed fields: a switch, four text input layouts and a submit
 * button under a ScrollView root. inflate(inflater) delegates with no parent. The three-argument
 * form inflates detached, attaches only on request, and calls bind. bind finds each view by id via
 * RequiredViews.find and throws, naming the id, on the first one it cannot find.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of the create-account screen: the account type switch, name, e-mail and password fields and the submit button.
 */
public final class RegisterBinding implements ViewBinding {
    public final ScrollView rootView;
    public final SwitchMaterial businessSwitch;
    /**
     * The four text fields are TextInputLayout wrappers, not the editable views inside them; the
     * entered text is reached through each layout's getEditText().
     */
    public final TextInputLayout registerFnameEt;
    public final TextInputLayout registerLnameEt;
    public final TextInputLayout registerEmailEt;
    public final TextInputLayout registerPasswordEt;
    public final Button submitButton;

    /**
     * registerFnameEt, registerLnameEt, registerEmailEt and registerPasswordEt are adjacent
     * parameters of the same type. bind must pass them in this order, or the fields would swap
     * silently with no compile error.
     */
    public RegisterBinding(ScrollView rootView, SwitchMaterial businessSwitch, TextInputLayout registerFnameEt, TextInputLayout registerLnameEt, TextInputLayout registerEmailEt, TextInputLayout registerPasswordEt, Button submitButton) {
        this.rootView = rootView;
        this.businessSwitch = businessSwitch;
        this.registerFnameEt = registerFnameEt;
        this.registerLnameEt = registerLnameEt;
        this.registerEmailEt = registerEmailEt;
        this.registerPasswordEt = registerPasswordEt;
        this.submitButton = submitButton;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static RegisterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RegisterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters during inflation; the view is added to it
        // only below, when attachToParent is true.
        View root = inflater.inflate(R.layout.register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RegisterBinding bind(View rootView) {
        // The cast means bind accepts only a root that is a ScrollView; any other root class
        // throws ClassCastException after the lookups succeed.
        return new RegisterBinding((ScrollView) rootView,
                RequiredViews.find(rootView, R.id.business_switch),
                RequiredViews.find(rootView, R.id.register_fname_et),
                RequiredViews.find(rootView, R.id.register_lname_et),
                RequiredViews.find(rootView, R.id.register_email_et),
                RequiredViews.find(rootView, R.id.register_password_et),
                RequiredViews.find(rootView, R.id.submit_button));
    }
}
