/*
 * A Function0 that reads one of two extras from an OrderTrackerSearchFragment through its static
 * getters, chosen by kind.
 */
package unnamed;

import com.bralalin.mobile.orders.fragment.OrderTrackerSearchFragment;

import kotlin.jvm.functions.Function0;

public final class OrderTrackerSearchAction implements Function0 {
   public final int kind;
   public final OrderTrackerSearchFragment fragment;

   public OrderTrackerSearchAction(OrderTrackerSearchFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      final int kind = this.kind;
      final OrderTrackerSearchFragment fragment = this.fragment;
        // Kind 0 gets the order-number extra. Any other kind, negative included, gets the
        // validation extra.
        switch (kind) {
            case 0:
                return OrderTrackerSearchFragment.getOrderNumberExtra(fragment);
            default:
                return OrderTrackerSearchFragment.getValidationExtra(fragment);
        }
   }
}
