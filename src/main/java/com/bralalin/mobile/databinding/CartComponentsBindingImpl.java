/*
 * Data-binding implementation for the cart components layout that pushes the view model's
 * updateValid LiveData into the RecyclerView through CartDataBinderKt.setUpdateValidation. Bits in
 * dirtyFlags record what changed: bit 1 a new LiveData value, bit 2 a new view model, bit 4 a full
 * invalidation. setViewModel and setVariable set bit 2, and onFieldChange sets bit 1 when the
 * observed LiveData emits; each then leads to executeBindings, which takes and clears the flags
 * under the lock before reading the view model.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.bralalin.mobile.cart.CartDataBinderKt;
import com.bralalin.mobile.cart.CartViewModel;

public class CartComponentsBindingImpl extends CartComponentsBinding {
   /**
    * Starts as all ones, but the constructor's invalidateAll call replaces it with 4 before any
    * binding runs.
    */
   public long dirtyFlags = -1L;

   public CartComponentsBindingImpl(View view) {
      // mapBindings collects 2 bound views: slot 0 is the FrameLayout root and slot 1 the
      // RecyclerView.
      this(view, ViewDataBinding.mapBindings(view, 2, null, null));
   }

   private CartComponentsBindingImpl(View view, Object[] bindings) {
      super(null, view, (RecyclerView) bindings[1]);
      ((FrameLayout) bindings[0]).setTag(null);
      this.recyclerView.setTag(null);
      view.setTag(2131362163, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      CartViewModel viewModel = this.viewModel;
      // Mask 7 covers all three bits, so a new view model, a new LiveData value or a full
      // invalidation each recompute updateValid.
      long changed = dirtyFlags & 7L;
      boolean updateValid = false;
      if (changed != 0L) {
         Boolean noValue = null;
         LiveData liveData;
         if (viewModel != null) {
            liveData = viewModel.updateValid;
         } else {
            liveData = null;
         }

         // Registers local field 0 on the current LiveData so its emissions reach onFieldChange;
         // null is passed when there is no view model.
         this.updateLiveDataRegistration(0, liveData);
         // A missing LiveData or a null value unboxes to false.
         updateValid = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : noValue);
      }

      if (changed != 0L) {
         CartDataBinderKt.setUpdateValidation(this.recyclerView, updateValid);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Bit 4 alone is enough, because mask 7 in executeBindings includes it.
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      boolean changed = false;
      // Only local field 0, the updateValid LiveData, is observed.
      if (localFieldId != 0) {
         return false;
      }

      LiveData liveData = (LiveData) object;
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 1L;
            changed = true;
         }
      }

      return changed;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // Variable id 103 is the view model; any other id is rejected with false.
      if (103 == variableId) {
         this.setViewModel((CartViewModel) variable);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void setViewModel(CartViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized (this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(103);
      this.requestRebind();
   }
}
