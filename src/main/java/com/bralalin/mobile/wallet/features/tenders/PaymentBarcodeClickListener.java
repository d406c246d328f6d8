/*
 * Handles two click actions picked by the int given at construction: action 0 launches the payment
 * method list through paymentMethodLauncher, and any other action shows a
 * SelectTaxCertificateFragment tagged cert. The certificates come from TaxExemptListViewModel's
 * current value, filtered to those allowing exempt purchases.
 */
package com.bralalin.mobile.wallet.features.tenders;

import android.view.View;

import androidx.core.os.BundleKt;

import com.bralalin.mobile.wallet.features.taxexempt.TaxExemptListViewModel;

import core.bralalin.wallet.model.TaxExemptCertificate;
import core.bralalin.wallet.model.TaxExemptCertificateResponseDTO;
import core.utils.CollectionUtilsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.TuplesKt;

import unnamed.DispatchLambda;
import unnamed.LambdaRouter;

public final class PaymentBarcodeClickListener implements View.OnClickListener {
   public final int action;
   public final DisplayPaymentBarcodeActivity activity;

   public PaymentBarcodeClickListener(DisplayPaymentBarcodeActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      int action = this.action;
      DisplayPaymentBarcodeActivity activity = this.activity;
      switch (action) {
      case 0:
         activity.launchForResult(activity.paymentMethodLauncher, PaymentMethodListFragment.class, new LambdaRouter(18));
         return;
      default: {
         // getValue reads the current value without observing, so certificates not yet loaded are
         // treated as none.
         TaxExemptCertificateResponseDTO value = activity.getViewModelProvider()
               .get(TaxExemptListViewModel.class).getCertificatesData().getValue();
         // list stays null when there is no response or it has no certificate list, so the bundle
         // then carries null under certs rather than an empty list.
         ArrayList list = null;
         List<TaxExemptCertificate> taxExemptCertificates;
         if (value != null) {
            taxExemptCertificates = value.getTaxExemptCertificates();
         } else {
            taxExemptCertificates = null;
         }
         SelectTaxCertificateFragment fragment = new SelectTaxCertificateFragment();
         if (taxExemptCertificates != null) {
            // Only certificates that allow exempt purchases can be selected
            ArrayList allowed = new ArrayList<>();
            for (TaxExemptCertificate certificate : taxExemptCertificates) {
               if (certificate.getExemptPurchasesAllowed()) {
                  allowed.add(certificate);
               }
            }
            // When certificates exist but none allow exempt purchases, the empty filtered list
            // still goes through toArrayListOrEmpty, so a missing response and an all-disallowed
            // one reach the fragment differently.
            list = CollectionUtilsKt.toArrayListOrEmpty(allowed);
         }
         fragment.setArguments(BundleKt.bundleOf(TuplesKt.to("certs", list)));
         activity.showFor(fragment, "cert", (kotlin.jvm.functions.Function1) new DispatchLambda(activity, 8));
         return;
      }
      }
   }
}
