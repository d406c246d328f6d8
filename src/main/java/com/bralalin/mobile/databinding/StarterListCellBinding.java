/*
 * Abstract binding for a starter list cell with name, description and image views; the subclass
 * implements setStarterList to store mStarterList and refresh them.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.list.model.StarterList;

/**
 * Layout presented for each starter list
 */
public abstract class StarterListCellBinding extends ViewDataBinding {

  public final TextView descriptionView;
  public final ImageView imageView;
  public final TextView nameView;
  public StarterList mStarterList;

  /**
   * The image view comes before the description view in the arguments, unlike the field order.
   */
  public StarterListCellBinding(View _root, ImageView imageView, TextView descriptionView, TextView nameView,
                                DataBindingComponent _bindingComponent) {
    super(_root, _bindingComponent, 0);
    this.descriptionView = descriptionView;
    this.imageView = imageView;
    this.nameView = nameView;
  }

  /**
   * The subclass must both store the list and mark it dirty, or executeBindings() will not show
   * it.
   */
  public abstract void setStarterList(StarterList starterList);
}
