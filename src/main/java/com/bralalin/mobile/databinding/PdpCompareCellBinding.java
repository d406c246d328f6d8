/*
 * Abstract binding for a product compare cell with a card, an image, a title, three buttons and
 * two variables: the ProductActionable shown and whether it is the current product. Static
 * inflate() and bind() hand R.layout.pdp_compare_cell to DataBindingUtil, which builds the
 * concrete binding.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.products.model.ProductActionable;

public abstract class PdpCompareCellBinding extends ViewDataBinding {
  public static final int sDefaultFlags = 0;

  public final Button actionButton;

  public final Button minusButton;

  public final Button plusButton;

  public final ImageView productImage;

  public final LinearLayout productCard;

  public final TextView titleText;

  /**
   * Null until setItem() runs; while it is null, the subclass shows the unavailable-title string
   * and shade colors.
   */
  public ProductActionable mProductActionable;

  /**
   * Primitive, so it defaults to false and setVariable() must unbox the Boolean it receives for it.
   */
  public boolean mSelected;

  public PdpCompareCellBinding(DataBindingComponent _bindingComponent, View _root, 
      Button actionButton, Button minusButton, Button plusButton, 
      ImageView productImage, LinearLayout productCard, TextView titleText) {
    super(_root, _bindingComponent, 0);
    this.actionButton = actionButton;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
    this.productImage = productImage;
    this.productCard = productCard;
    this.titleText = titleText;
  }

  /**
   * Sets mSelected, which in the subclass switches sizeText between VISIBLE and INVISIBLE.
   */
  public abstract void setIsCurrentProduct(boolean selected);

  public abstract void setItem(ProductActionable productActionable);

  public static PdpCompareCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.pdp_compare_cell, parent, attachToParent);
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not applied until the caller
   * adds it to a container.
   */
  public static PdpCompareCellBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.pdp_compare_cell, null, false);
  }

  /**
   * Expects a view inflated from pdp_compare_cell.
   */
  public static PdpCompareCellBinding bind(View view) {
    return DataBindingUtil.bind(view, R.layout.pdp_compare_cell);
  }
}
