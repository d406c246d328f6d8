/*
 * Declares the view handles of one availability group cell and its single bound variable, details,
 * which a subclass turns into texts, colors and visibilities. The cell also holds a RecyclerView
 * of subtitles that no binding expression writes. inflate() passes the layout id to
 * DataBindingUtil, which creates the concrete binding. The view fields are fixed in the
 * constructor, while details stays writable.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import core.bralalin.products.model.AvailabilityDetails;

public abstract class AvailabilityGroupCellBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final TextView additionalTitleView;
    public final RecyclerView subtitles;
    public final TextView availabilityTextView;
    public final TextView displayedLabel;
    public final ImageView iconImage;
    public final TextView shippingEstimateLabel;
    public final ImageView shippingIcon;
    public final TextView titleView;
    /**
     * Set through setDetails() and returned by getDetails(). Null is accepted: in
     * AvailabilityGroupCellBindingImpl it empties every text and hides most of the views.
     */
    public AvailabilityDetails details;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Views arrive in a fixed positional order: additional title, availability text, icon,
     * shipping icon, displayed label, estimate, subtitles, title. The subclass passes them through
     * in that order.
     */
    public AvailabilityGroupCellBinding(final DataBindingComponent bindingComponent, final View root,
            final TextView additionalTitleView, final TextView availabilityTextView, final ImageView iconImage,
            final ImageView shippingIcon, final TextView displayedLabel, final TextView shippingEstimateLabel,
            final RecyclerView subtitles, final TextView titleView) {
        super(root, bindingComponent, 0);
        this.additionalTitleView = additionalTitleView;
        this.availabilityTextView = availabilityTextView;
        this.iconImage = iconImage;
        this.shippingIcon = shippingIcon;
        this.displayedLabel = displayedLabel;
        this.shippingEstimateLabel = shippingEstimateLabel;
        this.subtitles = subtitles;
        this.titleView = titleView;
    }

    /**
     * AvailabilityGroupCellBindingImpl stores the value, sets dirty bit 0x1 and requests a rebind.
     */
    public abstract void setDetails(AvailabilityDetails p0);

    /**
     * Returns the stored value, which may be null; nothing is read back from the views.
     */
    public AvailabilityDetails getDetails() {
        return details;
    }

    public static AvailabilityGroupCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.availability_group_cell, parent, attachToParent);
    }
}
