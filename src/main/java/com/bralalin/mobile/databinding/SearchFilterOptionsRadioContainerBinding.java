/*
 * View binding for one radio-button row of a filter list. It mirrors the checkbox row but holds a
 * MaterialRadioButton, which is looked up under the same filter_cb id and kept in a field with the
 * same name.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * View binding for one radio filter row: its radio button and the option's name.
 */
public final class SearchFilterOptionsRadioContainerBinding implements ViewBinding {
    public SearchFilterOptionsRadioContainerBinding(RelativeLayout rootView, MaterialRadioButton radioButton, TextView text) {
        this.root = rootView; this.filterCb = radioButton; this.filterTitleTv = text; }
    public final RelativeLayout root;
    /**
     * Holds the row's MaterialRadioButton.
     */
    public final MaterialRadioButton filterCb;
    public final TextView filterTitleTv;
    @Override public final View getRoot() {
        return root; }

    public static SearchFilterOptionsRadioContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent without attaching, so its layout parameters apply; the
        // addView below runs only on request.
        View root = inflater.inflate(R.layout.search_filter_options_radio_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root must be a RelativeLayout or the cast throws ClassCastException.
        return new SearchFilterOptionsRadioContainerBinding((RelativeLayout) root, RequiredViews.find(root, R.id.filter_cb), RequiredViews.find(root, R.id.filter_title_tv));
    }
}
