/*
 * Binds the six views the app settings screen works with, each found by id under the inflated
 * root. inflate builds the layout and defers to bind, and the constructor only stores what bind
 * found, so adding a view to the layout means a new field, a constructor parameter and a lookup in
 * bind, all in matching order.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * View binding of the app settings: clearing looked-up orders, the biometric sign-in row and switch, the bug report link and the app version.
 */
public final class ActivityAccountSettingsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView clearOrders;
    /**
     * The row and the switch are bound separately, so one can be shown, hidden or changed without
     * going through the other.
     */
    public final LinearLayout biometricsLayout;
    public final SwitchMaterial biometricsSwitch;
    public final TextView bugReport;
    public final TextView appVersion;

    public ActivityAccountSettingsBinding(LinearLayout rootView, TextView clearOrders, LinearLayout biometricsLayout, SwitchMaterial biometricsSwitch, TextView bugReport, TextView appVersion) {
        this.rootView = rootView;
        this.clearOrders = clearOrders;
        this.biometricsLayout = biometricsLayout;
        this.biometricsSwitch = biometricsSwitch;
        this.bugReport = bugReport;
        this.appVersion = appVersion;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAccountSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAccountSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_account_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAccountSettingsBinding bind(View rootView) {
        // The arguments are positional; swapping two of the same type, such as the clearOrders and
        // bugReport lookups, still compiles but wires the wrong views.
        return new ActivityAccountSettingsBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.clear_orders),
                RequiredViews.find(rootView, R.id.biometrics_layout),
                RequiredViews.find(rootView, R.id.biometrics_switch),
                RequiredViews.find(rootView, R.id.bug_report),
                RequiredViews.find(rootView, R.id.app_version));
    }
}
