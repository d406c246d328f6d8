package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * The switch is the whole layout, so getRoot returns the same view as rootView.
 */
public final class AuthorizedStoreCheckboxViewBinding implements ViewBinding {
    public final SwitchMaterial rootView;

    public AuthorizedStoreCheckboxViewBinding(final SwitchMaterial rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
