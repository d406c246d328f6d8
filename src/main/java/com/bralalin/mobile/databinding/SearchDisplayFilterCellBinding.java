/*
 * Binds one filter cell layout: a LinearLayout holding two TextViews. It has only the parent-aware
 * inflate and no bind, so a binding can come only from a fresh inflation, with both children found
 * by id through RequiredViews.find.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

/**
 * View binding of one filter group of the filter sheet: the group's name and the options chosen in it.
 */
public final class SearchDisplayFilterCellBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView subMenuType;
    public final TextView filterOptions;

    public SearchDisplayFilterCellBinding(LinearLayout rootView, TextView subMenuType, TextView filterOptions) {
        this.rootView = rootView;
        this.subMenuType = subMenuType;
        this.filterOptions = filterOptions;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SearchDisplayFilterCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent lends layout parameters without receiving the row; the row is added only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.search_display_filter_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The lookups run inline here instead of in a bind method, so this class cannot rebind a
        // view that is already inflated.
        return new SearchDisplayFilterCellBinding((LinearLayout) root,
                RequiredViews.find(root, R.id.sub_menu_type),
                RequiredViews.find(root, R.id.filter_options));
    }
}
