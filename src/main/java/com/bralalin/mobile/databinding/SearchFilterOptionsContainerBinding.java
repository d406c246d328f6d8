/*
 * View binding for one checkbox row of a filter list. inflate inflates the layout, adds it to the
 * parent when asked, and looks up the check box and the title by id.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * View binding for one checkbox filter row: its check box and the option's name.
 */
public final class SearchFilterOptionsContainerBinding implements ViewBinding {
    public SearchFilterOptionsContainerBinding(RelativeLayout rootView, MaterialCheckBox checkbox, TextView text) {
        this.root = rootView; this.filterCb = checkbox; this.filterTitleTv = text; }
    public final RelativeLayout root;
    /**
     * Holds the row's MaterialCheckBox, found under id filter_cb.
     */
    public final MaterialCheckBox filterCb;
    public final TextView filterTitleTv;
    @Override public final View getRoot() {
        return root; }

    public static SearchFilterOptionsContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent without attaching lets it supply layout parameters before the
        // optional addView. A null parent with attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.search_filter_options_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root must be a RelativeLayout or the cast throws ClassCastException. filter_cb and
        // filter_title_tv are resolved under that root.
        return new SearchFilterOptionsContainerBinding((RelativeLayout) root, RequiredViews.find(root, R.id.filter_cb), RequiredViews.find(root, R.id.filter_title_tv));
    }
}
