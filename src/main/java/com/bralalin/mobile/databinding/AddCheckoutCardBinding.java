/*
 * Declares the view holder for the add-card checkout form. It keeps public references to the card
 * number, expiration, name and security code inputs, the radio group, the card container, the note
 * text, two switches and the action button. It also holds the checkout view model the form is
 * bound to. Instances come from inflate or bind, which resolve the concrete class for this layout;
 * the subclass supplies setCheckoutViewModel and the binding logic.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.bralalin.mobile.checkoutv2.CheckoutViewModelV2;
import com.bralalin.mobile.view.TagRadioGroup;

public abstract class AddCheckoutCardBinding extends ViewDataBinding {
   public static final int DEFAULT_FLAG = 0;
   public final TextInputLayout creditCardNumber;
   public final TextInputLayout expirationDate;
   public final TagRadioGroup tagRadioGroup;
   public final MaterialCardView cardContainer;
   public final TextInputLayout nameOnCard;
   public final TextView pleaseNote;
   public final SwitchMaterial firstSwitch;
   public final Button actionButton;
   public final TextInputLayout securityCode;
   public final SwitchMaterial secondSwitch;
   public CheckoutViewModelV2 checkoutViewModel;

   public AddCheckoutCardBinding(DataBindingComponent component, View root, TextInputLayout creditCardNumber, TextInputLayout expirationDate, TagRadioGroup tagRadioGroup, MaterialCardView cardContainer, TextInputLayout nameOnCard, TextView pleaseNote, SwitchMaterial firstSwitch, Button actionButton, TextInputLayout securityCode, SwitchMaterial secondSwitch) {
      // One observable slot is reserved; the implementation uses it for the checkout session
      // LiveData.
      super(root, component, 1);
      this.creditCardNumber = creditCardNumber;
      this.expirationDate = expirationDate;
      this.tagRadioGroup = tagRadioGroup;
      this.cardContainer = cardContainer;
      this.nameOnCard = nameOnCard;
      this.pleaseNote = pleaseNote;
      this.firstSwitch = firstSwitch;
      this.actionButton = actionButton;
      this.securityCode = securityCode;
      this.secondSwitch = secondSwitch;
   }

   /**
    * Implementations store the view model and request a rebind that repopulates the radio group.
    */
   public abstract void setCheckoutViewModel(CheckoutViewModelV2 checkoutViewModel);

    /**
     * When attachToParent is false, the root is not added to parent, but parent still supplies its
     * layout parameters.
     */
    public static AddCheckoutCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.add_checkout_card, parent, attachToParent);
    }

    /**
     * Binds a view already inflated from this layout and returns it cast to this type.
     */
    public static AddCheckoutCardBinding bind(View view) {
        return (AddCheckoutCardBinding) ViewDataBinding.bind(null, view, R.layout.add_checkout_card);
    }
}
