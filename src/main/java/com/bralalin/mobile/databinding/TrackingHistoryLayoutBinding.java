package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding rooted at a LinearLayout, and getRoot returns that layout.
 */
public final class TrackingHistoryLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;

    public TrackingHistoryLayoutBinding(LinearLayout rootView,
            RecyclerView recyclerView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
