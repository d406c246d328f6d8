/*
 * View binding for the tracking history layout: a LinearLayout root that holds the trackingHistory
 * RecyclerView.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

public final class TrackingHistoryLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView trackingHistory;

    public TrackingHistoryLayoutBinding(LinearLayout rootView,
            RecyclerView recyclerView) {
        this.rootView = rootView;
        // The recyclerView argument is stored as trackingHistory.
        this.trackingHistory = recyclerView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static TrackingHistoryLayoutBinding bind(View rootView) {
        // The root must be a LinearLayout, and the RecyclerView is found by the trackingHistory id
        // through RequiredViews.find.
        return new TrackingHistoryLayoutBinding((LinearLayout) rootView, RequiredViews.find(rootView, R.id.trackingHistory));
    }
}
