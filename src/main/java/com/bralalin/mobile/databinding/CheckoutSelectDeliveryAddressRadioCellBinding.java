/*
 * Abstract data-binding base for one delivery-address radio cell. It holds the bound
 * AccountAddress and passes the root, component and local field count to ViewDataBinding.
 */
package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import core.bralalin.account.model.AccountAddress;

public abstract class CheckoutSelectDeliveryAddressRadioCellBinding extends ViewDataBinding {
  public AccountAddress mAccountAddress;

  public CheckoutSelectDeliveryAddressRadioCellBinding(View _root, Object _bindingComponent,
      int _localFieldCount) {
    super(_root, _bindingComponent, _localFieldCount);
  }
}
