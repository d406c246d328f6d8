/*
 * Holds the address text and the selection switch of one email_your_list_cell row. inflate builds
 * the row, and bind casts the root to LinearLayout and finds both views by id.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

/**
 * View binding of one address on the e-mail and co-owner lists: the address and the switch that selects it.
 */
public final class EmailYourListCellBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView emailTv;
    public final SwitchCompat emailSwitch;

    public EmailYourListCellBinding(LinearLayout rootView, TextView emailTv, SwitchCompat emailSwitch) {
        this.rootView = rootView;
        this.emailTv = emailTv;
        this.emailSwitch = emailSwitch;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static EmailYourListCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The row is inflated without attaching so that addView below decides; a true
        // attachToParent with a null parent throws there.
        View root = inflater.inflate(R.layout.email_your_list_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EmailYourListCellBinding bind(View rootView) {
        // The root must be a LinearLayout, or the cast throws ClassCastException. Each call builds
        // a new binding, so keep the returned object rather than binding the same row again.
        return new EmailYourListCellBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.email_tv),
                RequiredViews.find(rootView, R.id.email_switch));
    }
}
