/*
 * Binds verify_pin. inflate parses the layout detached and calls bind, which finds the verify
 * button and the PIN field and passes them with the LinearLayout root to the constructor. The
 * constructor looks up the status line itself.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.bralalin.mobile.R;

/**
 * View binding of the authorized purchaser's PIN check: the PIN field, the button that verifies it and a status line.
 */
public final class VerifyPinBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button verifyBtn;
    public final TextInputLayout verifyPinTil;
    public final TextView status;

    /**
     * The parameters come button first, root second and field third, which is not the field order.
     * The status view is found here with findViewById, which yields null when the id is absent,
     * and it is stored without a check.
     */
    public VerifyPinBinding(Button verifyBtn, LinearLayout rootView, TextInputLayout verifyPinTil) {
        this.verifyBtn = verifyBtn;
        this.rootView = rootView;
        this.verifyPinTil = verifyPinTil;
        this.status = rootView.findViewById(R.id.status);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static VerifyPinBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VerifyPinBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.verify_pin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VerifyPinBinding bind(View rootView) {
        // The arguments follow the constructor's order: verify_btn is looked up before the root is
        // cast, and verify_pin_til last.
        return new VerifyPinBinding(
                RequiredViews.find(rootView, R.id.verify_btn),
                (LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.verify_pin_til));
    }
}
