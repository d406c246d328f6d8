package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * The root view is itself a checkbox, separate from secondCheckBox; this class links no state
 * between them.
 */
public final class CheckableListItemBinding implements ViewBinding {
    public final MaterialCheckBox rootView;
    public final MaterialCheckBox secondCheckBox;

    public CheckableListItemBinding(MaterialCheckBox materialCheckBox, MaterialCheckBox materialCheckBox2) {
        this.rootView = materialCheckBox;
        this.secondCheckBox = materialCheckBox2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
