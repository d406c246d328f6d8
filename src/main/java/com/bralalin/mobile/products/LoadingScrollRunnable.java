/*
 * Runs the activity's loading scroll listener once by hand, with the activity's recycler view and
 * a delta of 0 across and 1 down, so the same check a real scroll triggers runs without user
 * input.
 */
package com.bralalin.mobile.products;

import androidx.recyclerview.widget.RecyclerView;

public final class LoadingScrollRunnable implements Runnable {
    public final SelectProductVariationActivity.LoadingScrollListener listener;
    public final SelectProductVariationActivity activity;

    public LoadingScrollRunnable(SelectProductVariationActivity.LoadingScrollListener loadingScrollListener, SelectProductVariationActivity selectProductVariationActivity) {
        listener = loadingScrollListener;
        activity = selectProductVariationActivity;
    }

    @Override
    public final void run() {
        // The view is read when run() executes, not when the runnable is built, so it is whatever
        // recycler view the activity holds at that moment.
        RecyclerView view = activity.getRecyclerView();
        // Simulate a scroll so the listener checks whether more items need loading
        listener.onScrolled(view, 0, 1);
    }
}
