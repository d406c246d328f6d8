/*
 * Declares the view holder for the payment barcode screen. It is a ViewDataBinding subclass with
 * public references to the screen's text views, buttons, images, tax-exempt switch and included
 * job-name entry binding. It also holds the card and tax-exempt view model the screen is bound to.
 * The subclass supplies the setters and the binding logic. Callers get an instance from inflate,
 * then hand in the card and the view model so the bound views refresh.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.bralalin.mobile.R;
import com.bralalin.mobile.wallet.features.taxexempt.TaxExemptListViewModel;

import core.bralalin.wallet.model.CreditCard;

public abstract class ActivityPaymentBarcodeBinding extends ViewDataBinding {
   public static final int DEFAULT_FLAG = 0;
   public final TextView cardTypeText;
   public final TextView certificateDescriptionText;
   public final JobNameEntryBinding jobNameEntry;
   public final ImageView cardLogoImage;
   public final TextView businessNameText;
   public final TextView maskedCardNumberText;
   public final Button firstButton;
   public final Button secondButton;
   public final TextView qualifiedText;
   public final ImageView cardImage;
   public final TextView statesText;
   public final SwitchMaterial taxExemptSwitch;
   /**
    * Read by the implementation's executeBindings on each pass; change it only through setCard so
    * the dirty bit and rebind request follow.
    */
   public CreditCard card;
   public TaxExemptListViewModel taxExemptViewModel;

   public ActivityPaymentBarcodeBinding(DataBindingComponent component, View root, TextView cardTypeText, TextView certificateDescriptionText, JobNameEntryBinding jobNameEntry, ImageView cardLogoImage, TextView businessNameText, TextView maskedCardNumberText, Button firstButton, Button secondButton, TextView qualifiedText, ImageView cardImage, TextView statesText, SwitchMaterial taxExemptSwitch) {
      // The 3 reserves three observable slots, which the implementation's onFieldChange handles as
      // local ids 0, 1 and 2.
      super(root, component, 3);
      this.cardTypeText = cardTypeText;
      this.certificateDescriptionText = certificateDescriptionText;
      this.jobNameEntry = jobNameEntry;
      this.cardLogoImage = cardLogoImage;
      this.businessNameText = businessNameText;
      this.maskedCardNumberText = maskedCardNumberText;
      this.firstButton = firstButton;
      this.secondButton = secondButton;
      this.qualifiedText = qualifiedText;
      this.cardImage = cardImage;
      this.statesText = statesText;
      this.taxExemptSwitch = taxExemptSwitch;
   }

   /**
    * Inflates with no parent and no binding component; the data binding library picks the concrete
    * binding class registered for this layout.
    */
   public static ActivityPaymentBarcodeBinding inflate(LayoutInflater inflater) {
      return ViewDataBinding.inflateInternal(inflater, R.layout.activity_payment_barcode, null, false, null);
   }

   /**
    * Implementations store the card, mark it dirty and request a rebind, so card text, image and
    * job-entry visibility refresh on the next pass.
    */
   public abstract void setCard(CreditCard card);

   /**
    * Implementations store the view model, mark it dirty and request a rebind that recomputes
    * every certificate-driven view.
    */
   public abstract void setTaxExemptViewModel(TaxExemptListViewModel taxExemptViewModel);

   /** The screen hands itself in; this version's layout binds no expression to it. */
   public void setCommonViewModel(Object commonViewModel) {
   }
}
