/*
 * Acts on the outcome of an authentication attempt on the payment barcode screen: success loads
 * the barcode, and failure either launches credential verification or shows a toast and closes the
 * activity, depending on the error code.
 */
package com.bralalin.mobile.wallet.features.tenders;

import android.widget.Toast;

import unnamed.LambdaRouter;

public final class PaymentBarcodeAuthRunnable implements Runnable {
   public final boolean authenticated;
   public final DisplayPaymentBarcodeActivity activity;
   public final int errorCode;

   public PaymentBarcodeAuthRunnable(boolean authenticated, DisplayPaymentBarcodeActivity activity, int errorCode) {
      this.authenticated = authenticated;
      this.activity = activity;
      this.errorCode = errorCode;
   }

   @Override
   public final void run() {
      boolean authenticated = this.authenticated;
      DisplayPaymentBarcodeActivity activity = this.activity;
      if (authenticated) {
         activity.loadBarcode();
         return;
      }
      int errorCode = this.errorCode;
      // Error codes 5 and 10 mean the prompt was canceled by the system or the user
      if (errorCode != 5 && errorCode != 10) {
         activity.launchForResult(activity.getLaunchVerifyCredentialsActivity(), new LambdaRouter(19));
         return;
      }
      // Duration 1 is Toast.LENGTH_LONG.
      Toast.makeText(activity, "Authentication Failed", 1).show();
      activity.finish();
   }
}
