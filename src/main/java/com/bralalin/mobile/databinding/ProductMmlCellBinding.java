/*
 * Abstract data binding for a cell showing one ProductComponent, holding two image views and three
 * text views that a subclass fills in.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.products.model.ProductComponent;

public abstract class ProductMmlCellBinding extends ViewDataBinding {

  public final ImageView accessoriesImage;

  public final ImageView accessoriesOverlayImage;

  public final TextView firstTextView;

  public final TextView secondTextView;

  public final TextView thirdTextView;

  public ProductComponent productComponent;

  public ProductMmlCellBinding(DataBindingComponent bindingComponent, View viewRoot, ImageView accessoriesImage, ImageView accessoriesOverlayImage, TextView firstTextView, TextView secondTextView, TextView thirdTextView) {
    // 0 local field slots, so no observable fields can be registered through this binding.
    super(viewRoot, bindingComponent, 0);
    this.accessoriesImage = accessoriesImage;
    this.accessoriesOverlayImage = accessoriesOverlayImage;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }

}
