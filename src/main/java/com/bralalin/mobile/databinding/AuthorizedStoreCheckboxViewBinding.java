/*
 * Binds the authorized store checkbox layout, whose root is a single SwitchMaterial. The binding
 * holds just that view and returns it, typed, from getRoot().
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import com.bralalin.mobile.R;

public final class AuthorizedStoreCheckboxViewBinding implements ViewBinding {
    public final SwitchMaterial rootView;

    public AuthorizedStoreCheckboxViewBinding(final SwitchMaterial rootView) {
        this.rootView = rootView;
    }

    @Override
    public final SwitchMaterial getRoot() {
        return this.rootView;
    }

    public static AuthorizedStoreCheckboxViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached and added afterwards. attachToParent true with a null parent
        // therefore throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.authorized_store_checkbox_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AuthorizedStoreCheckboxViewBinding bind(View rootView) {
        // Fails fast, naming the parameter, before the cast; a non-null root that is not a
        // SwitchMaterial throws ClassCastException instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new AuthorizedStoreCheckboxViewBinding((SwitchMaterial) rootView);
    }
}
