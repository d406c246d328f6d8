/*
 * Abstract binding for the order status layout that holds typed references to the layout's views
 * and an OrderTrackerResult variable. Its static inflate() and bind() pass
 * R.layout.order_status_layout to DataBindingUtil, which creates the concrete binding.
 * setTrackerResult() is left to subclasses, and getTrackerResult() returns whatever mTrackerResult
 * holds.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bralalin.mobile.R;

import core.bralalin.orders.model.OrderTrackerResult;

public abstract class OrderStatusLayoutBinding extends ViewDataBinding {
  public static final int sDefaultFlags = 0;

  public final ImageButton closeButton;

  public final TextView orderDateText;

  public final Button trackButton;

  public final NestedScrollView scrollView;

  public final ImageView barcodeImage;

  public final TextView guestNameText;

  public final Button callButton;

  public final TextView contactInfoText;

  public final RecyclerView shippingGroupsRv;

  public final ProgressBar progressBar;

  public final TextView estimatedDateText;

  public final TextView pickUpDelegateText;

  public final TextView orderNumberText;

  public final TextView pickUpDelegateLabel;

  public final TextView statusText;

  public final RecyclerView orderProductsRv;

  public final ImageView trackerIcon;

  /**
   * Null until a subclass setter stores a result; getTrackerResult() returns it as is.
   */
  public OrderTrackerResult mTrackerResult;

  /**
   * Subclasses must pass the views in this parameter order; statusText comes third here even
   * though it is assigned near the end.
   */
  public OrderStatusLayoutBinding(DataBindingComponent _bindingComponent, View _root, 
      TextView statusText, ImageButton closeButton, TextView orderDateText, 
      Button trackButton, NestedScrollView scrollView, ImageView barcodeImage, 
      TextView guestNameText, Button callButton, TextView contactInfoText, 
      RecyclerView shippingGroupsRv, ProgressBar progressBar, TextView estimatedDateText, 
      TextView pickUpDelegateText, TextView orderNumberText, TextView pickUpDelegateLabel, 
      RecyclerView orderProductsRv, ImageView trackerIcon) {
    // No local observable field slots are reserved for this layout.
    super(_root, _bindingComponent, 0);
    this.closeButton = closeButton;
    this.orderDateText = orderDateText;
    this.trackButton = trackButton;
    this.scrollView = scrollView;
    this.barcodeImage = barcodeImage;
    this.guestNameText = guestNameText;
    this.callButton = callButton;
    this.contactInfoText = contactInfoText;
    this.shippingGroupsRv = shippingGroupsRv;
    this.progressBar = progressBar;
    this.estimatedDateText = estimatedDateText;
    this.pickUpDelegateText = pickUpDelegateText;
    this.orderNumberText = orderNumberText;
    this.pickUpDelegateLabel = pickUpDelegateLabel;
    this.statusText = statusText;
    this.orderProductsRv = orderProductsRv;
    this.trackerIcon = trackerIcon;
  }

  public abstract void setTrackerResult(OrderTrackerResult trackerResult);

  public OrderTrackerResult getTrackerResult() {
    return mTrackerResult;
  }

  /**
   * With attachToRoot true, the inflated root is added to the given parent; with false, the parent
   * only supplies layout parameters.
   */
  public static OrderStatusLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.order_status_layout, root, attachToRoot);
  }

  /**
   * Expects a view inflated from order_status_layout; the layout id tells DataBindingUtil which
   * binding class to build.
   */
  public static OrderStatusLayoutBinding bind(View view) {
    return DataBindingUtil.bind(view, R.layout.order_status_layout);
  }
}
