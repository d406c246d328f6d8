/*
 * View binding for the filter options panel, keeping its root LinearLayout, apply button, title
 * and options list. inflate inflates the layout and delegates to bind, which looks up the three
 * child views by id under the root.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

/**
 * View binding for the filter options layout: the group's title, its options and the button that
 * applies them.
 */
public final class SearchFilterOptionsBinding implements ViewBinding {
    /**
     * The button comes first and the root second, which differs from the field order.
     */
    public SearchFilterOptionsBinding(Button button, LinearLayout rootView, TextView filterText, RecyclerView filterList) {
        this.root = rootView; this.button = button; this.filtersTitle = filterText; this.filterOptionsRv = filterList; }
    public final LinearLayout root;
    public final Button button;
    public final TextView filtersTitle;
    public final RecyclerView filterOptionsRv;
    @Override public final View getRoot() {
        return root; }

    public static SearchFilterOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with the parent but not attached, so the parent's layout parameters apply.
        // Attaching happens only on request and throws NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.search_filter_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchFilterOptionsBinding bind(View rootView) {
        // The root view must be a LinearLayout or the cast throws ClassCastException; the other
        // three views are looked up by id through RequiredViews.find.
        return new SearchFilterOptionsBinding(RequiredViews.find(rootView, R.id.button), (LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.filters_title), RequiredViews.find(rootView, R.id.filter_options_rv));
    }
}
