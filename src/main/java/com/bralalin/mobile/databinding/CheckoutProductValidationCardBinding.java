/*
 * Abstract data-binding base for a product-validation card. It holds a GroupedValidation and
 * passes the root, binding component and local field count straight to ViewDataBinding.
 */
package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import core.bralalin.checkout.modelv2.GroupedValidation;

public abstract class CheckoutProductValidationCardBinding extends ViewDataBinding {
  public GroupedValidation mGroupedValidation;

  public CheckoutProductValidationCardBinding(View _root, Object _bindingComponent,
      int _localFieldCount) {
    super(_root, _bindingComponent, _localFieldCount);
  }
}
