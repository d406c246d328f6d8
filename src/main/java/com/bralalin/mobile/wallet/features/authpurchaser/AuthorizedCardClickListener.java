/*
 * Handles two click actions picked by the int given at construction: action 0 opens store
 * selection with the card's authorized stores, and any other action launches verifyPinLauncher
 * with a LambdaDispatcher bound to the activity.
 */
package com.bralalin.mobile.wallet.features.authpurchaser;

import android.view.View;

import androidx.core.os.BundleKt;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Pair;
import kotlin.TuplesKt;

import unnamed.LambdaDispatcher;

public final class AuthorizedCardClickListener implements View.OnClickListener {
   public final int action;
   public final AuthorizedCardActivity activity;

   public AuthorizedCardClickListener(AuthorizedCardActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      int action = this.action;
      AuthorizedCardActivity activity = this.activity;
      switch (action) {
      case 0: {
         // When the card is authorized for all stores the click does nothing.
         if (!activity.getCreditCard().getAllStoresAuthorized()) {
            Pair[] pairs = {TuplesKt.to("STORE_LIST",
                  new ArrayList<>((Collection) activity.getCreditCard().getAuthorizedStores()))};
            activity.startPresenter(SelectAuthorizedStoresActivity.class, BundleKt.bundleOf(pairs));
         }
         return;
      }
      default:
         activity.launchForResult(activity.verifyPinLauncher, new LambdaDispatcher(activity, 8));
         return;
      }
   }
}
