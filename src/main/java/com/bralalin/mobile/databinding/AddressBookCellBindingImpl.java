/*
 * Shows one saved address in a row. The name view gets the address's display text and accessible
 * description; the phone view gets the formatted phone number, with its visibility following the
 * raw number. setAddress and invalidateAll only set dirty bits and request a rebind, and
 * executeBindings rewrites all of this when either bit is set.
 */
package com.bralalin.mobile.databinding;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.view.ViewUtilsKt;

import core.bralalin.account.model.AccountAddress;

public class AddressBookCellBindingImpl extends AddressBookCellBinding {
   /**
    * -1 keeps everything dirty until the constructor's invalidateAll sets bit 2.
    */
   public long dirtyFlags = -1L;
   public final TextView phoneText;

   public AddressBookCellBindingImpl(View root) {
      // Slot 0 is the root LinearLayout, 1 the name text and 2 the phone text; there are no
      // included layouts or id-only views.
      this(root, ViewDataBinding.mapBindings(root, 3, null, null));
   }

   private AddressBookCellBindingImpl(View root, Object[] bindings) {
      super(null, root, (TextView)bindings[1]);
      this.nameText.setTag((String)null);
      ((LinearLayout)bindings[0]).setTag((String)null);
      this.phoneText = (TextView)bindings[2];
      this.phoneText.setTag((String)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Bit 2 falls within mask 3, so a full invalidation rewrites every view.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      // 4 matches the id setAddress announces through notifyPropertyChanged.
      if (4 == variableId) {
         this.setAddress((AccountAddress)value);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void setAddress(AccountAddress address) {
      this.address = address;
      synchronized (this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(4);
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      AccountAddress address = this.address;
      long addressFlags = dirtyFlags & 3L;
      String phoneNumber = null;
      String addressDisplay = null;
      String formattedPhoneNumber;
      String accessibleAddressDisplay;
      int phoneVisibility;
      if (addressFlags != 0L) {
         // A null address blanks both texts and passes a null phone number to visibilityFor.
         if (address != null) {
            formattedPhoneNumber = address.getFormattedPhoneNumber();
            accessibleAddressDisplay = address.getAccessibleAddressDisplay();
            addressDisplay = address.getAddressDisplay();
            phoneNumber = address.getPhoneNumber();
         } else {
            formattedPhoneNumber = null;
            accessibleAddressDisplay = null;
         }
         // Visibility comes from the unformatted phone number, while the text shown is the
         // formatted one.
         phoneVisibility = ViewUtilsKt.visibilityFor(phoneNumber);
      } else {
         accessibleAddressDisplay = null;
         phoneVisibility = 0;
         formattedPhoneNumber = null;
      }
      if (addressFlags != 0L) {
         TextViewBindingAdapter.setText(this.nameText, addressDisplay);
         TextViewBindingAdapter.setText(this.phoneText, formattedPhoneNumber);
         this.phoneText.setVisibility(phoneVisibility);
         if (Build.VERSION.SDK_INT >= 4) {
            // The accessible form of the address is set as the content description, so screen
            // readers read it instead of the visible text.
            this.nameText.setContentDescription(accessibleAddressDisplay);
         }
      }
   }
}
