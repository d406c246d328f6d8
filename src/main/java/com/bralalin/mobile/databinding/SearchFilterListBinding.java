/*
 * Binds the filter sheet layout to its sort controls, filter list and two action buttons under a
 * LinearLayout root. The inflate overload takes a parent argument, inflates detached, attaches
 * only on request, and calls bind. bind resolves five children by id through RequiredViews.find
 * and throws with the name of the first missing id.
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
 * View binding of the filter sheet of the search results: the sort button with the active sort, the filter
 * groups, and the buttons that clear and apply the filters.
 */
public final class SearchFilterListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button sortBtn;
    /**
     * A TextView held apart from sortBtn; setting the text of one leaves the other unchanged.
     */
    public final TextView sortByOptions;
    /**
     * Despite the Lv suffix this is a RecyclerView, so it shows nothing until it has both a
     * LayoutManager and an adapter.
     */
    public final RecyclerView filterLv;
    public final Button clearBtn;
    public final Button applyBtn;

    public SearchFilterListBinding(LinearLayout rootView, Button sortBtn, TextView sortByOptions, RecyclerView filterLv, Button clearBtn, Button applyBtn) {
        this.rootView = rootView;
        this.sortBtn = sortBtn;
        this.sortByOptions = sortByOptions;
        this.filterLv = filterLv;
        this.clearBtn = clearBtn;
        this.applyBtn = applyBtn;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SearchFilterListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_filter_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The same bind runs whether or not the root was attached, so the fields are identical in
        // both cases.
        return bind(root);
    }

    /**
     * Public, so a view inflated elsewhere can be bound too; its root must be a LinearLayout, or
     * the cast fails.
     */
    public static SearchFilterListBinding bind(View rootView) {
        return new SearchFilterListBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.sort_btn),
                RequiredViews.find(rootView, R.id.sort_by_options),
                RequiredViews.find(rootView, R.id.filter_lv),
                RequiredViews.find(rootView, R.id.clear_btn),
                RequiredViews.find(rootView, R.id.apply_btn));
    }
}
