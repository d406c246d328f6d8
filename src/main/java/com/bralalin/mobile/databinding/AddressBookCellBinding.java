/*
 * Declares the view holder for one address book row, holding its name text and the AccountAddress
 * it shows; the subclass supplies setAddress and the binding logic.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import core.bralalin.account.model.AccountAddress;

public abstract class AddressBookCellBinding extends ViewDataBinding {
   public final TextView nameText;
   public AccountAddress address;

   public AddressBookCellBinding(DataBindingComponent component, View root, TextView nameText) {
      super(root, component, 0);
      this.nameText = nameText;
   }

   /**
    * Implementations store the address and request a rebind of the name and phone texts.
    */
   public abstract void setAddress(AccountAddress address);
}
