/*
 * Expands the cart screen's app bar, with animation, when invoked as a no-argument function. It
 * asks the adapter for its presenter and expands the layout only when that presenter is a
 * CartFragment whose app-bar binding and AppBarLayout are both present. In any other case it does
 * nothing, and it returns Unit either way.
 */
package unnamed;

import com.google.android.material.appbar.AppBarLayout;
import com.bralalin.mobile.cart.CartFragment;
import com.bralalin.mobile.cart.adapter.CartGroupAdapter;
import com.bralalin.mobile.databinding.HeaderBinding;
import com.bralalin.mobile.fragment.BralalinFragment;
import com.melverix.PresenterFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CartAppBarExpander implements Function0 {

    /**
     * Selects the switch branch in invoke, but both branches take the same steps, so every value
     * gives the same result.
     */
    public final int variant;
    public final CartGroupAdapter adapter;

    public CartAppBarExpander(CartGroupAdapter cartGroupAdapter, int i) {
        this.variant = i;
        this.adapter = cartGroupAdapter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The presenter is looked up on each call rather than stored, so the expansion
                // targets whatever fragment the adapter holds at that moment.
                PresenterFragment presenterFragment = this.adapter.getPresenter();
                BralalinFragment cartFragment = presenterFragment instanceof CartFragment ? (CartFragment) presenterFragment : null;
                if (cartFragment != null) {
                    HeaderBinding binding = cartFragment.getAppBar();
                    AppBarLayout appBarLayout = binding != null ? binding.appBar : null;
                    if (appBarLayout != null) {
                        // The first true expands the bar, and the second animates the change.
                        appBarLayout.setExpanded(true, true);
                    }
                }
                return Unit.INSTANCE;
            default:
                PresenterFragment presenterFragment2 = this.adapter.getPresenter();
                BralalinFragment cartFragment2 = presenterFragment2 instanceof CartFragment ? (CartFragment) presenterFragment2 : null;
                if (cartFragment2 != null) {
                    HeaderBinding binding2 = cartFragment2.getAppBar();
                    AppBarLayout appBarLayout2 = binding2 != null ? binding2.appBar : null;
                    if (appBarLayout2 != null) {
                        appBarLayout2.setExpanded(true, true);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
