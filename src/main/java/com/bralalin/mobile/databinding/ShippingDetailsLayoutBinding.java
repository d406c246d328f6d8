/*
 * Base data binding for the shipping details layout, holding the scroll root, the product list and
 * the tracking text view. It also holds the trackingDetail and pulled values that a subclass binds
 * through the abstract setters. The inflate and bind helpers pass this layout's id to
 * DataBindingUtil instead of building a binding directly.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import core.bralalin.orders.model.TrackingDetail;

public abstract class ShippingDetailsLayoutBinding extends ViewDataBinding {

    public static final int includeId;

    public final NestedScrollView rootScroll;

    public final RecyclerView productRv;

    public final TextView trailerText;

    public TrackingDetail trackingDetail;

    /**
     * Chooses between pulled and shipping wording in the bound texts.
     */
    public boolean pulled;

    static {
        includeId = 0;
    }

    public ShippingDetailsLayoutBinding(DataBindingComponent component, View view, NestedScrollView rootScroll, RecyclerView productRv, TextView trailerText) {
        super(view, component, 0);
        this.rootScroll = rootScroll;
        this.productRv = productRv;
        this.trailerText = trailerText;
    }

    public abstract void setPulled(boolean pulled);

    public abstract void setTrackingDetail(TrackingDetail trackingDetail);

    public static ShippingDetailsLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.shipping_details_layout, root, attachToRoot);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the root to a view
     * hierarchy.
     */
    public static ShippingDetailsLayoutBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.shipping_details_layout, null, false);
    }

    public static ShippingDetailsLayoutBinding bind(View view) {
        return DataBindingUtil.bind(view, R.layout.shipping_details_layout);
    }
}
