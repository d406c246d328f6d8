package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.orders.model.TrackingDetail;

/**
 * Layout presented for each shipping group of a summary cell
 */
public abstract class ShippingGroupSummaryCellBinding extends ViewDataBinding {

  /**
   * Plain public fields; writing mGroupPosition or mTrackingDetail directly marks nothing dirty,
   * so only setGroupPosition or setVariable() in the Impl triggers a refresh.
   */
  public final TextView productCountView;
  public final TextView trackingDateView;
  public final TextView trackingLabelView;
  public int mGroupPosition;
  public TrackingDetail mTrackingDetail;

  public ShippingGroupSummaryCellBinding(DataBindingComponent _bindingComponent, View _root, TextView productCountView,
                                         TextView trackingDateView, TextView trackingLabelView) {
    super(_root, _bindingComponent, 0);
    this.productCountView = productCountView;
    this.trackingDateView = trackingDateView;
    this.trackingLabelView = trackingLabelView;
  }

  /**
   * Implementations store the position and mark it dirty before notifying.
   */
  public abstract void setGroupPosition(int groupPosition);

  public int getGroupPosition() {
    return mGroupPosition;
  }
}
