/*
 * Abstract data binding base for one tracking history entry, holding the location, date and status
 * TextViews and the OrderHistoryDetail that a subclass renders into them.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.orders.model.OrderHistoryDetail;

public abstract class TrackingHistorySummaryCellBinding extends ViewDataBinding {
    public OrderHistoryDetail mOrderHistoryDetail;

    public final TextView locationText;

    public final TextView dateText;

    public final TextView statusText;

    public TrackingHistorySummaryCellBinding(DataBindingComponent _bindingComponent, View _root
        , TextView locationText
        , TextView dateText
        , TextView statusText
    ) {
        // Zero local fields are tracked, so no observable field of the detail triggers a rebind.
        super(_root, _bindingComponent, 0);
        this.locationText = locationText;
        this.dateText = dateText;
        this.statusText = statusText;
    }
}
