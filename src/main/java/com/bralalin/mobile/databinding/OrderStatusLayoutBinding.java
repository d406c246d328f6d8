package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import core.bralalin.orders.model.OrderTrackerResult;

/**
 * Holds the order status views; mTrackerResult is the only bound variable, set through
 * setTrackerResult.
 */
public abstract class OrderStatusLayoutBinding extends ViewDataBinding {
  public static final int sDefaultFlags = 0;

  public final ImageButton closeButton;

  public final TextView dateText;

  public final Button trackButton;

  public final NestedScrollView scrollView;

  public final ImageView statusIcon;

  public final TextView headerText;

  public final Button callButton;

  public final TextView noteText;

  public final RecyclerView itemList;

  public final ProgressBar progressBar;

  public final TextView etaText;

  public final TextView deliveryText;

  public final TextView orderNumberText;

  public final TextView totalText;

  public final TextView statusText;

  public final RecyclerView productList;

  public final ImageView trackerIcon;

  public OrderTrackerResult mTrackerResult;

  /**
   * Parameter order differs from field order: statusText comes right after _root, before
   * closeButton, so callers must pass it as the third argument.
   */
  public OrderStatusLayoutBinding(DataBindingComponent _bindingComponent, View _root, 
      TextView statusText, ImageButton closeButton, TextView dateText, 
      Button trackButton, NestedScrollView scrollView, ImageView statusIcon, 
      TextView headerText, Button callButton, TextView noteText, 
      RecyclerView itemList, ProgressBar progressBar, TextView etaText, 
      TextView deliveryText, TextView orderNumberText, TextView totalText, 
      RecyclerView productList, ImageView trackerIcon) {
    // Local field count 0: this binding registers no observed fields, so changes inside the
    // tracker result are not watched.
    super(_root, _bindingComponent, 0);
    this.closeButton = closeButton;
    this.dateText = dateText;
    this.trackButton = trackButton;
    this.scrollView = scrollView;
    this.statusIcon = statusIcon;
    this.headerText = headerText;
    this.callButton = callButton;
    this.noteText = noteText;
    this.itemList = itemList;
    this.progressBar = progressBar;
    this.etaText = etaText;
    this.deliveryText = deliveryText;
    this.orderNumberText = orderNumberText;
    this.totalText = totalText;
    this.statusText = statusText;
    this.productList = productList;
    this.trackerIcon = trackerIcon;
  }

  public abstract void setTrackerResult(OrderTrackerResult trackerResult);
}
