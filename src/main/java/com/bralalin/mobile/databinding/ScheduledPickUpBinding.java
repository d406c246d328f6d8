/*
 * Binds the scheduled pick-up layout to a TextView and a Button under a LinearLayout root. The
 * parentless inflate hands the root to bind. bind finds both children by id through
 * RequiredViews.find and throws a NullPointerException naming any that is missing.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

/**
 * View binding of a scheduled pick up's last step: the text of its orders and store, and the button that ends it.
 */
public final class ScheduledPickUpBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView scheduledPickUpOrders;
    public final Button scheduledPickUpDone;

    public ScheduledPickUpBinding(LinearLayout rootView, TextView scheduledPickUpOrders, Button scheduledPickUpDone) {
        this.rootView = rootView;
        this.scheduledPickUpOrders = scheduledPickUpOrders;
        this.scheduledPickUpDone = scheduledPickUpDone;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ScheduledPickUpBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent and no attach, so the caller must add the returned root to a
        // container.
        return bind(inflater.inflate(R.layout.scheduled_pick_up, null, false));
    }

    public static ScheduledPickUpBinding bind(View rootView) {
        // The orders text is looked up before the done button, so when both are absent the error
        // names scheduled_pick_up_orders.
        return new ScheduledPickUpBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.scheduled_pick_up_orders),
                RequiredViews.find(rootView, R.id.scheduled_pick_up_done));
    }
}
