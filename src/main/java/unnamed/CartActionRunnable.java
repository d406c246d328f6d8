/*
 * Dispatches one of five static CartFragment tab and list actions when run, each given the
 * captured fragment and cart layout binding. The three-argument constructor takes an explicit id.
 * The two-argument one fixes the id at 4, which the switch sends to switchSavedListAdapter through
 * its default branch.
 */
package unnamed;

import com.bralalin.mobile.cart.CartFragment;
import com.bralalin.mobile.databinding.CartLayoutBinding;

public final class CartActionRunnable implements Runnable {
    public final /* synthetic */ int id;
    public final /* synthetic */ CartFragment fragment;
    public final /* synthetic */ CartLayoutBinding binding;

    public /* synthetic */ CartActionRunnable(CartFragment cartFragment, CartLayoutBinding cartLayoutBinding, int i) {
        this.id = i;
        fragment = cartFragment;
        binding = cartLayoutBinding;
    }

    @Override // java.lang.Runnable
    public final void run() {

        // ids 0 to 3 map one-to-one to the explicit cases; 4 and any value outside 0 to 3 run
        // switchSavedListAdapter.
        switch (id) {
            case 0:
                CartFragment.toggleSavedTabClick(fragment, binding);
                return;
            case 1:
                CartFragment.selectBuyItAgainTab(fragment, binding);
                return;
            case 2:
                CartFragment.toggleBuyItAgainTab(fragment, binding);
                return;
            case 3:
                CartFragment.toggleSavedTabChecked(fragment, binding);
                return;
            default:
                CartFragment.switchSavedListAdapter(fragment, binding);
                return;
        }
    }

    /**
     * Equivalent to the other constructor with id 4; the different assignment order does not
     * matter because each final field is set exactly once.
     */
    public /* synthetic */ CartActionRunnable(CartFragment cartFragment, CartLayoutBinding cartLayoutBinding) {
        this.id = 4;
        binding = cartLayoutBinding;
        fragment = cartFragment;
    }
}
