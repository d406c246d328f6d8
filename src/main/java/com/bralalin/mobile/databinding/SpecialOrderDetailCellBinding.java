/*
 * Abstract binding for a special order cell: an icon, a status text and an order number text, with
 * the OrderStatus kept in mOrderStatus.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralalin.mobile.R;

import core.bralalin.orders.model.OrderStatus;

/**
 * Layout presented for each special order
 */
public abstract class SpecialOrderDetailCellBinding extends ViewDataBinding {

  public final ImageView iconView;
  public final TextView statusView;
  public final TextView orderNumberView;
  public OrderStatus mOrderStatus;

  /**
   * Takes the root first and the binding component last, then reorders them for ViewDataBinding,
   * with zero local fields.
   */
  public SpecialOrderDetailCellBinding(View _root, ImageView iconView, TextView statusView, TextView orderNumberView,
                                       DataBindingComponent _bindingComponent) {
    super(_root, _bindingComponent, 0);
    this.iconView = iconView;
    this.statusView = statusView;
    this.orderNumberView = orderNumberView;
  }
}
