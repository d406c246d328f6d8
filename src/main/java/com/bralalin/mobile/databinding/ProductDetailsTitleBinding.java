/*
 * Abstract binding for the product details title: it holds one titleView and the ProductActionable
 * that a subclass turns into text, and leaves setActionable to the subclass so it can mark itself
 * dirty.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.products.model.ProductActionable;

public abstract class ProductDetailsTitleBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public final TextView titleView;

  public ProductActionable actionable;

  static {
    DEFAULT_VALUE = 0;
  }

  public ProductDetailsTitleBinding(DataBindingComponent bindingComponent, View viewRoot, TextView titleView) {
    super(viewRoot, bindingComponent, 0);
    this.titleView = titleView;
  }

  public abstract void setActionable(ProductActionable actionable);

}
