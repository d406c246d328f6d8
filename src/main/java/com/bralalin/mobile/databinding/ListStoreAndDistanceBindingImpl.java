/*
 * Binds one store row to a StoreDetails: setVariable stores the object for the BR.avec id and
 * marks it dirty, and executeBindings copies the store's distance, address, name and phone into
 * the views and sets the descriptions of the address and the directions button. A bit mask, read
 * and cleared under the object's lock, records what needs rebinding. The view-based constructor
 * finds the views through mapBindings and triggers a first full bind.
 */
package com.bralalin.mobile.databinding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.BR;
import com.bralalin.mobile.R;

import core.bralalin.store.model.StoreDetails;


public class ListStoreAndDistanceBindingImpl extends ListStoreAndDistanceBinding {
   public static final SparseIntArray viewIdIndices = new SparseIntArray();

   // bit 1: storeDetails changed, bit 2: rebind everything
   public long dirtyFlags;

   static {
      // Pairs the divider's view id with slot 6 so mapBindings places it there.
      viewIdIndices.put(R.id.dividerView, 6);
   }

   public ListStoreAndDistanceBindingImpl(DataBindingComponent dataBindingComponent, View view, ImageView imageView, TextView distanceView, Button directionsButton, TextView addressView, TextView storeNameView, Button phoneButton) {
      super(dataBindingComponent, view, imageView, distanceView, directionsButton, addressView, storeNameView, phoneButton);
   }

   public ListStoreAndDistanceBindingImpl(DataBindingComponent dataBindingComponent, View view) {
      // mapBindings fills an array of 8 slots from the inflated tree; the count must cover the
      // highest slot used, 7.
      this(dataBindingComponent, view, ViewDataBinding.mapBindings(view, 8, null, viewIdIndices));
   }

   // Slots: 1 name, 2 address, 3 distance, 4 phone, 5 directions, 6 divider, 7 image.
   private ListStoreAndDistanceBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] views) {
      this(dataBindingComponent, view, (ImageView) views[7], (TextView) views[3], (Button) views[5], (TextView) views[2], (TextView) views[1], (Button) views[4]);
      // Clears the tag on each slot 0 through 7 except 6, the divider placed by its id.
      for (int i = 0; i < 8; i++) if (i != 6) ((View) views[i]).setTag(null);
      // Bit 2 marks a full rebind; invalidateAll then sets it again and schedules the first pass.
      dirtyFlags = 2L;
      setRootTag(view);
      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long _dirtyFlags;
      // Copies and clears the flags under the lock, so a setter that runs during this pass sets
      // bits for the next pass instead of being lost.
      synchronized (this) {
         _dirtyFlags = dirtyFlags;
         dirtyFlags = 0L;
      }

      StoreDetails _storeDetails = storeDetails;

      String _storeDetailsDistanceString = null, _storeDetailsFullAddress = null, _storeDetailsAccessibleAddress = null, _storeDetailsName = null, _aStockMat = null, _storeDetailsDisplayPhone = null;

      // Mask 3 covers bit 1 and bit 2, so both a new store and a full rebind recompute every
      // value; with a null store all six strings stay null and the views are blanked.
      if ((_dirtyFlags & 3L) != 0)
      {
         if (_storeDetails != null)
         {
            // The address description uses the accessible form, while the visible address text
            // comes from fullAddress; both calls pass false.
            _storeDetailsAccessibleAddress = _storeDetails.accessibleFullAddress(false);

            _storeDetailsName = _storeDetails.getStoreName();
            // getName feeds the directions description while getStoreName fills the visible name;
            // a name of Elm gives the description Select Elm.
            _aStockMat = _storeDetails.getName();
            _storeDetailsDisplayPhone = _storeDetails.getDisplayPhone();

            _storeDetailsFullAddress = _storeDetails.fullAddress(false);

            _storeDetailsDistanceString = _storeDetails.getDistanceString();
         }

         // Runs only when a name is present. The directions description is built from
         // "Select " and the store's name.
         if (_aStockMat != null) _aStockMat = "Select " + _aStockMat;
      }

      if ((_dirtyFlags & 3L) != 0)
      {
         TextViewBindingAdapter.setText(distanceView, _storeDetailsDistanceString);
         TextViewBindingAdapter.setText(addressView, _storeDetailsFullAddress);
         TextViewBindingAdapter.setText(storeNameView, _storeDetailsName);
         TextViewBindingAdapter.setText(phoneButton, _storeDetailsDisplayPhone);

         // content descriptions are only set on API level 4 and up
         if (Build.VERSION.SDK_INT >= 4)
         {
            directionsButton.setContentDescription(_aStockMat);
            addressView.setContentDescription(_storeDetailsAccessibleAddress);
         }
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (dirtyFlags != 0) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Assignment rather than OR is enough, since bit 2 alone passes the mask-3 test in
         // executeBindings.
         dirtyFlags = 2L;
      }
      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object ref) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      // Returns false for any id other than BR.avec, telling the caller this layout has no such
      // variable.
      boolean variableSet = true;

      // 98 is the id of the storeDetails variable
      if (BR.avec == variableId)
      {
         // The store is assigned before bit 1 is set, so the next executeBindings() reads the new value.
         storeDetails = (StoreDetails) value;

         synchronized (this)
         {
            dirtyFlags |= 1;
         }

         notifyPropertyChanged(BR.avec);
         requestRebind();
      }
      else
      {
         variableSet = false;
      }

      return variableSet;
   }
}
