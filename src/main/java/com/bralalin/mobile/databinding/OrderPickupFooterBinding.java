package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralalin.mobile.orderpickup.OrderPickUpViewModel;

import core.bralalin.orders.model.PickUpSession;

public abstract class OrderPickupFooterBinding extends ViewDataBinding {
  public final ImageView footerIcon;

  public PickUpSession mPickUpSession;

  /**
   * Assign through setViewModel rather than directly, so the change sets a dirty bit and is bound.
   */
  public OrderPickUpViewModel mViewModel;

  public final TextView nameText;
  /** The footer's two actions; each screen gives them their words and clicks. */
  public final Button primaryButton;
  public final Button secondaryButton;

  public OrderPickupFooterBinding(View _root, ImageView footerIcon, TextView nameText, Button primaryButton,
      Button secondaryButton, DataBindingComponent _bindingComponent) {
    // The last argument is the local field count; 1 covers the single observed field, id 0, that
    // the subclass handles in onFieldChange().
    super(_root, _bindingComponent, 1);
    this.footerIcon = footerIcon;
    this.nameText = nameText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  public abstract void setPickUpSession(PickUpSession pickUpSession);

  public abstract void setViewModel(OrderPickUpViewModel viewModel);
}
