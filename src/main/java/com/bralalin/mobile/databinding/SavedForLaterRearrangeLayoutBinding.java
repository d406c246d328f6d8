/*
 * Binds the rearrange layout to its button and RecyclerView under a CoordinatorLayout root. The
 * only inflate takes no parent and never attaches. It passes the root straight to bind, which
 * looks up both children by id and throws if either is missing.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

/**
 * View binding of the screen that reorders the saved lines: the lines and the button that ends it.
 */
public final class SavedForLaterRearrangeLayoutBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final Button button;
    public final RecyclerView linesList;

    public SavedForLaterRearrangeLayoutBinding(CoordinatorLayout rootView, Button button, RecyclerView linesList) {
        this.rootView = rootView;
        this.button = button;
        this.linesList = linesList;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static SavedForLaterRearrangeLayoutBinding inflate(LayoutInflater inflater) {
        // Without a parent, the root gets no layout parameters from a container until the caller
        // adds it to one.
        return bind(inflater.inflate(R.layout.saved_for_later_rearrange_layout, null, false));
    }

    public static SavedForLaterRearrangeLayoutBinding bind(View rootView) {
        // The field names differ from the ids: button comes from save_rearrange_list_bt and
        // linesList from save_rearrange_list_rv.
        return new SavedForLaterRearrangeLayoutBinding((CoordinatorLayout) rootView,
                RequiredViews.find(rootView, R.id.save_rearrange_list_bt),
                RequiredViews.find(rootView, R.id.save_rearrange_list_rv));
    }
}
