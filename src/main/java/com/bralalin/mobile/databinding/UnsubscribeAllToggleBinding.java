/*
 * Holds a LinearLayout root and the SwitchMaterial inside it as final fields set once in the
 * constructor; getRoot() returns the layout so callers can attach it.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class UnsubscribeAllToggleBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final SwitchMaterial toggleSwitch;

    public UnsubscribeAllToggleBinding(LinearLayout rootView, SwitchMaterial toggleSwitch) {
        this.rootView = rootView;
        this.toggleSwitch = toggleSwitch;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
