/*
 * FragmentResultListener that routes a result for a CartFragment to one of three static handlers
 * on CartFragment, chosen by the kind fixed at construction. Kind 0 goes to the primary handler,
 * kind 1 to the secondary and every other value to the tertiary. The request key and bundle are
 * passed through unchanged.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.bralalin.mobile.cart.CartFragment;

public final class CartResultListener implements FragmentResultListener {
    public final int kind;
    public final CartFragment fragment;

    public CartResultListener(CartFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        switch (this.kind) {
            case 0:
                CartFragment.onPrimaryFragmentResult(this.fragment, requestKey, bundle);
                return;
            case 1:
                CartFragment.onSecondaryFragmentResult(this.fragment, requestKey, bundle);
                return;
            default:
                CartFragment.onTertiaryFragmentResult(this.fragment, requestKey, bundle);
        }
    }
}
