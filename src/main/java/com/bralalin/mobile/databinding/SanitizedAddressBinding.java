package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding whose root is the LinearLayout given to the constructor. getRoot always returns
 * that same instance.
 */
public final class SanitizedAddressBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public SanitizedAddressBinding(LinearLayout rootLayout, TextView addressText, TextView originalAddressText,
                                   Button cancelButton, Button okButton) {
        this.rootLayout = rootLayout;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
