package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import core.bralalin.orders.model.TrackingDetail;

/**
 * Shows tracking and contact details for one shipment. The pulled value switches the wording
 * between pulled and shipping. includeId is always 0.
 */
public abstract class ShippingDetailsLayoutBinding extends ViewDataBinding {

    public static final int includeId;

    public final NestedScrollView rootScroll;

    public final RecyclerView trackingList;

    public final TextView trailerText;

    public TrackingDetail trackingDetail;

    public boolean pulled;

    static {
        includeId = 0;
    }

    public ShippingDetailsLayoutBinding(DataBindingComponent component, View view, NestedScrollView rootScroll, RecyclerView trackingList, TextView trailerText) {
        super(view, component, 0);
        this.rootScroll = rootScroll;
        this.trackingList = trackingList;
        this.trailerText = trailerText;
    }

    public abstract void setPulled(boolean pulled);

    public abstract void setTrackingDetail(TrackingDetail trackingDetail);
}
