/*
 * Fills the card form's radio group with the financing options of the current checkout session.
 * Setting the view model or receiving a new session value only sets a dirty bit and requests a
 * rebind. executeBindings then reads the session from the view model and keeps observing it on
 * slot 0. It passes the financing options from the session's order summary to the radio group.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.bralalin.mobile.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.bralalin.mobile.checkoutv2.CheckoutViewModelV2;
import com.bralalin.mobile.view.DataBinderKt;
import com.bralalin.mobile.view.TagRadioGroup;
import com.melverix.livedata.RequestedLiveData;

import core.bralalin.checkout.modelv2.CheckoutSession;

import java.util.List;

public class AddCheckoutCardBindingImpl extends AddCheckoutCardBinding {
   public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
   /**
    * Bit 1 is a new session value, bit 2 a new view model, bit 4 a full invalidation; all three
    * lead to the same repopulation.
    */
   public long dirtyFlags;

   public AddCheckoutCardBindingImpl(DataBindingComponent component, View root, TextInputLayout creditCardNumber, TextInputLayout expirationDate, TagRadioGroup tagRadioGroup, MaterialCardView cardContainer, TextInputLayout nameOnCard, TextView pleaseNote, SwitchMaterial firstSwitch, Button actionButton, TextInputLayout securityCode, SwitchMaterial secondSwitch) {
      super(component, root, creditCardNumber, expirationDate, tagRadioGroup, cardContainer, nameOnCard, pleaseNote, firstSwitch, actionButton, securityCode, secondSwitch);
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
         // Bit 4 is inside mask 7, so the radio group is rebuilt on the next pass.
         this.dirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      // Only slot 0, the session LiveData, is observed; other ids report no change.
      if (localFieldId == 0) {
         return this.onChangeSession((LiveData)object, fieldId);
      } else {
         return false;
      }
   }

   private boolean onChangeSession(LiveData session, int fieldId) {
      // Field id 0 arrives when the observed LiveData emits; returning true asks the base class to
      // rebind.
      if (fieldId == 0) {
         synchronized (this) {
            this.dirtyFlags |= 1L;
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      // 112 is the id setCheckoutViewModel passes to notifyPropertyChanged; other variables return
      // false.
      if (112 == variableId) {
         this.setCheckoutViewModel((CheckoutViewModelV2)value);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void setCheckoutViewModel(CheckoutViewModelV2 checkoutViewModel) {
      this.checkoutViewModel = checkoutViewModel;
      synchronized (this) {
         this.dirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(112);
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      // Copying and resetting under the lock means bits set during this pass trigger a later one.
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      CheckoutViewModelV2 checkoutViewModel = this.checkoutViewModel;
      // Mask 7 covers all three bits, so any change rebuilds the radio group.
      long sessionFlags = dirtyFlags & 7L;
      List options = null;
      if (sessionFlags != 0L) {
         RequestedLiveData session;
         if (checkoutViewModel != null) {
            session = checkoutViewModel.getCheckoutForm();
         } else {
            session = null;
         }
         // Moves the slot-0 observer to the current session LiveData, or removes it when there is
         // no view model.
         this.updateLiveDataRegistration(0, session);
         CheckoutSession value;
         if (session != null) {
            value = (CheckoutSession) session.getValue();
         } else {
            value = null;
         }
         // With no session value, options stays null and null is passed to the radio group.
         if (value != null) {
            options = value.getOrderSummary().getFinancingOptions();
         }
      }
      if (sessionFlags != 0L) {
         DataBinderKt.populateSelectableRadioGroup(this.tagRadioGroup, options, true);
      }
   }

   static {
      // Maps view ids to their slots, 2 to 12, in the layout's bindings array.
      VIEW_ID_MAP.put(R.id.name_on_card, 2);
      VIEW_ID_MAP.put(R.id.credit_card_number, 3);
      VIEW_ID_MAP.put(R.id.expiration_input, 4);
      VIEW_ID_MAP.put(R.id.expiration_layout, 5);
      VIEW_ID_MAP.put(R.id.expiration_date_picker, 6);
      VIEW_ID_MAP.put(R.id.zip_layout, 7);
      VIEW_ID_MAP.put(R.id.first_switch, 8);
      VIEW_ID_MAP.put(R.id.second_switch, 9);
      VIEW_ID_MAP.put(R.id.card_container, 10);
      VIEW_ID_MAP.put(R.id.please_note, 11);
      VIEW_ID_MAP.put(R.id.cancel_button, 12);
   }
}
