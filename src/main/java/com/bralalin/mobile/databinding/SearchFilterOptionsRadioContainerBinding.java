package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * View binding for one radio filter row; the RelativeLayout root is its only field.
 */
public final class SearchFilterOptionsRadioContainerBinding implements ViewBinding {
    public SearchFilterOptionsRadioContainerBinding(RelativeLayout rootView, MaterialRadioButton radioButton, TextView text) {
        this.root = rootView; }
    public final RelativeLayout root;
    @Override public final View getRoot() {
        return root; }
}
