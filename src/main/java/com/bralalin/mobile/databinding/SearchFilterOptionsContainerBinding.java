package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * View binding for one checkbox filter row; the RelativeLayout root is its only field.
 */
public final class SearchFilterOptionsContainerBinding implements ViewBinding {
    public SearchFilterOptionsContainerBinding(RelativeLayout rootView, MaterialCheckBox checkbox, TextView text) {
        this.root = rootView; }
    public final RelativeLayout root;
    @Override public final View getRoot() {
        return root; }
}
