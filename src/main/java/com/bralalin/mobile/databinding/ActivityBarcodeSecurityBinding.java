/*
 * Gives typed access to the activity_barcode_security layout. inflate builds the tree detached,
 * optionally adds it to parent, and hands the root to bind. bind looks up the three views with
 * RequiredViews.find and passes them, with the root cast to LinearLayout, to the constructor.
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
 * View binding of the identity check before a sensitive action: the signed-in e-mail, the password field and the verify button.
 */
public final class ActivityBarcodeSecurityBinding implements ViewBinding {
    /**
     * getRoot returns this field typed as LinearLayout, so callers need no cast.
     */
    public final LinearLayout rootView;
    public final TextView email;
    /**
     * Being a TextInputLayout, the typed text is read through its inner EditText (getEditText),
     * not from this field directly.
     */
    public final TextInputLayout barcodeSecurity;
    public final Button verifyButton;

    public ActivityBarcodeSecurityBinding(LinearLayout rootView, TextView email, TextInputLayout barcodeSecurity, Button verifyButton) {
        this.rootView = rootView;
        this.email = email;
        this.barcodeSecurity = barcodeSecurity;
        this.verifyButton = verifyButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityBarcodeSecurityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBarcodeSecurityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the layout's own root comes back; attaching happens
        // next.
        View root = inflater.inflate(R.layout.activity_barcode_security, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityBarcodeSecurityBinding bind(View rootView) {
        // The view with id email_text fills the field named email; the field name and the id
        // differ here.
        return new ActivityBarcodeSecurityBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.email_text),
                RequiredViews.find(rootView, R.id.barcode_security),
                RequiredViews.find(rootView, R.id.verify_button));
    }
}
