package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the filter options layout, exposing the LinearLayout root and the button as
 * fields.
 */
public final class SearchFilterOptionsBinding implements ViewBinding {
    public SearchFilterOptionsBinding(Button button, LinearLayout rootView, TextView filterText, RecyclerView filterList) {
        this.root = rootView; this.button = button; }
    public final LinearLayout root;
    public final Button button;
    @Override public final View getRoot() {
        return root; }
}
