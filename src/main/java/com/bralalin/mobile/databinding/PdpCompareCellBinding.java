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

/**
 * Compare cell for one ProductActionable; the selected state only controls whether sizeText is
 * visible in the generated subclass.
 */
public abstract class PdpCompareCellBinding extends ViewDataBinding {
  public static final int sDefaultFlags = 0;

  public final Button actionButton;

  public final Button secondButton;

  public final Button thirdButton;

  public final ImageView productImage;

  public final LinearLayout priceRow;

  public final TextView titleText;

  public ProductActionable mProductActionable;

  /**
   * Primitive, so it defaults to false and u() must unbox the Boolean it receives for it.
   */
  public boolean mSelected;

  public PdpCompareCellBinding(DataBindingComponent _bindingComponent, View _root, 
      Button actionButton, Button secondButton, Button thirdButton, 
      ImageView productImage, LinearLayout priceRow, TextView titleText) {
    super(_root, _bindingComponent, 0);
    this.actionButton = actionButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.productImage = productImage;
    this.priceRow = priceRow;
    this.titleText = titleText;
  }

  public abstract void setSelected(boolean selected);

  public abstract void setProductActionable(ProductActionable productActionable);

  public static PdpCompareCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.pdp_compare_cell, parent, attachToParent);
  }

  public static PdpCompareCellBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.pdp_compare_cell, null, false);
  }

  public static PdpCompareCellBinding bind(View view) {
    return DataBindingUtil.bind(view, R.layout.pdp_compare_cell);
  }
}
