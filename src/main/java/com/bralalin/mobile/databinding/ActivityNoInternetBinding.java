/*
 * Wraps a no-internet layout that has already been inflated; no inflate method is offered, so
 * callers inflate the layout themselves. bind finds the Wi-Fi button by id and throws a
 * NullPointerException naming the missing resource when the button is absent. bind also casts the
 * root to LinearLayout, so any other root type throws ClassCastException.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralalin.mobile.R;

/**
 * View binding of the no-internet sheet: its message and the button that opens the Wi-Fi panel.
 */
public final class ActivityNoInternetBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button wifiButton;

    public ActivityNoInternetBinding(LinearLayout rootView, Button wifiButton) {
        this.rootView = rootView;
        this.wifiButton = wifiButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityNoInternetBinding bind(View rootView) {
        Button wifiButton = ViewBindings.findChildViewById(rootView, R.id.wifi_button);
        if (wifiButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.wifi_button));
        }
        return new ActivityNoInternetBinding((LinearLayout) rootView, wifiButton);
    }
}
