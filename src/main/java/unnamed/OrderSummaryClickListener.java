/*
 * Routes clicks on the order summary screen to one of four static handlers on
 * OrderSummaryFragment. Each handler gets the fragment, the OrderTrackerResult captured at
 * construction and the clicked view. Any index outside 0 to 2 routes to the map handler.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.orders.fragment.OrderSummaryFragment;

import core.bralalin.orders.model.OrderTrackerResult;

public final class OrderSummaryClickListener implements View.OnClickListener {
   public final int caseIndex;
   public final OrderSummaryFragment fragment;
   /**
    * Captured when the listener is built, so every later click passes this same result object.
    */
   public final OrderTrackerResult result;

   public OrderSummaryClickListener(OrderSummaryFragment fragment, OrderTrackerResult result, int index) {
      this.caseIndex = index;
      this.fragment = fragment;
      this.result = result;
   }

   @Override
   public final void onClick(View view) {
      switch(this.caseIndex) {
      case 0:
         OrderSummaryFragment.onHistoryClick(this.fragment, this.result, view);
         break;
      case 1:
         OrderSummaryFragment.onContactClick(this.fragment, this.result, view);
         break;
      case 2:
         OrderSummaryFragment.onRefreshClick(this.fragment, this.result, view);
         break;
      case 3:
      default:
         OrderSummaryFragment.onMapClick(this.fragment, this.result, view);
      }
   }
}
