/*
 * Abstract binding for a product row in an order tracker list, holding six views and two
 * variables, ProductDetails and OrderProduct, whose setters a subclass implements.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.orders.model.OrderProduct;
import core.bralalin.products.model.ProductDetails;

public abstract class OrderTrackerProductCellBinding extends ViewDataBinding {
  public static final int sDefaultFlags = 0;

  public final Button actionButton;

  public final ImageView productImage;

  public final RelativeLayout productRow;

  public final TextView quantityText;

  public final TextView skuText;

  public final TextView titleText;

  /**
   * Both variables stay null until their setters run; the subclass treats a null ProductDetails as
   * missing details and hides the image and title.
   */
  public ProductDetails mProductDetails;

  public OrderProduct mOrderProduct;

  public OrderTrackerProductCellBinding(DataBindingComponent _bindingComponent, View _root, 
      Button actionButton, ImageView productImage, RelativeLayout productRow, 
      TextView quantityText, TextView skuText, TextView titleText) {
    // Local field count 0: neither variable is observed, so a change inside either object is not
    // picked up until its setter or invalidateAll() runs.
    super(_root, _bindingComponent, 0);
    this.actionButton = actionButton;
    this.productImage = productImage;
    this.productRow = productRow;
    this.quantityText = quantityText;
    this.skuText = skuText;
    this.titleText = titleText;
  }

  /**
   * Each setter marks its own dirty bit in the subclass, so setting one variable leaves the
   * other's views alone unless a full rebind is pending.
   */
  public abstract void setProductDetails(ProductDetails productDetails);

  public abstract void setOrderProduct(OrderProduct orderProduct);
}
