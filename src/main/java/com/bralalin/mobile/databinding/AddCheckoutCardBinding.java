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

/**
 * Views of the add-card step in checkout, bound to a single variable, checkoutViewModel.
 */
public abstract class AddCheckoutCardBinding extends ViewDataBinding {
   public static final int DEFAULT_FLAG = 0;
   public final TextInputLayout firstInputLayout;
   public final TextInputLayout secondInputLayout;
   public final TagRadioGroup tagRadioGroup;
   public final MaterialCardView cardContainer;
   public final TextInputLayout thirdInputLayout;
   public final TextView titleText;
   public final SwitchMaterial firstSwitch;
   public final Button actionButton;
   public final TextInputLayout fourthInputLayout;
   public final SwitchMaterial secondSwitch;
   public CheckoutViewModelV2 checkoutViewModel;

   public AddCheckoutCardBinding(DataBindingComponent component, View root, TextInputLayout firstInputLayout, TextInputLayout secondInputLayout, TagRadioGroup tagRadioGroup, MaterialCardView cardContainer, TextInputLayout thirdInputLayout, TextView titleText, SwitchMaterial firstSwitch, Button actionButton, TextInputLayout fourthInputLayout, SwitchMaterial secondSwitch) {
      // There is 1 observed local field: the session LiveData, handled as id 0 in the
      // implementation.
      super(root, component, 1);
      this.firstInputLayout = firstInputLayout;
      this.secondInputLayout = secondInputLayout;
      this.tagRadioGroup = tagRadioGroup;
      this.cardContainer = cardContainer;
      this.thirdInputLayout = thirdInputLayout;
      this.titleText = titleText;
      this.firstSwitch = firstSwitch;
      this.actionButton = actionButton;
      this.fourthInputLayout = fourthInputLayout;
      this.secondSwitch = secondSwitch;
   }

   /**
    * Setting the view model also re-points which session is observed.
    */
   public abstract void setCheckoutViewModel(CheckoutViewModelV2 checkoutViewModel);

    public static AddCheckoutCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.add_checkout_card, parent, attachToParent);
    }

    public static AddCheckoutCardBinding bind(View view) {
        return (AddCheckoutCardBinding) ViewDataBinding.c(view, null, R.layout.add_checkout_card);
    }
}
