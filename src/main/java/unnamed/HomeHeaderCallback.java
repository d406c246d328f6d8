/*
 * Passes home-header data to one of two static HomeFragment handlers, chosen by the constructor
 * index. Both the fragment and the HomeSearchHeaderBinding are forwarded so the handler can update
 * the bound views.
 */
package unnamed;

import com.bralalin.mobile.HomeFragment;
import com.bralalin.mobile.databinding.HomeSearchHeaderBinding;

import core.bralalin.wallet.model.CreditCard;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class HomeHeaderCallback implements Function1 {
    public final int index;
    public final HomeFragment fragment;
    public final HomeSearchHeaderBinding binding;

    public HomeHeaderCallback(HomeFragment homeFragment, HomeSearchHeaderBinding homeSearchHeaderBinding, int index) {
        this.index = index;
        this.fragment = homeFragment;
        this.binding = homeSearchHeaderBinding;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                // A CreditCard argument goes to onCardSelected. Any non-zero index treats the
                // argument as a List of holiday hours, and a wrong type throws ClassCastException.
                return HomeFragment.onCardSelected(this.fragment, this.binding, (CreditCard) obj);
            default:
                return HomeFragment.onHolidayHoursLoaded(this.fragment, this.binding, (List) obj);
        }
    }
}
