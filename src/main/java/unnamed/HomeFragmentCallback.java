/*
 * Delivers one loaded result to a HomeFragment. kind picks the handler, the argument is cast to
 * that handler's type, and the handler's return value is returned as is. Kind 0 takes a store
 * location list, 1 a GuestAccount, and any other value a ReadyToPickUpResponse.
 */
package unnamed;

import com.bralalin.mobile.HomeFragment;

import core.bralalin.account.model.GuestAccount;
import core.bralalin.orders.model.ReadyToPickUpResponse;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Function1 callbacks that pass loaded data to a HomeFragment's handlers.

public final class HomeFragmentCallback
        implements Function1<Object, Object> {
    public final int kind;
    public final HomeFragment fragment;

    public HomeFragmentCallback(HomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object it) {
        // If kind and the argument's type do not match, the call fails with a ClassCastException
        // at the cast.
        switch (kind) {
            case 0: {
                List locs = (List) it;
                return HomeFragment.onStoreMapsLoaded(fragment, locs);
            }
            case 1: {
                GuestAccount account = (GuestAccount) it;
                return HomeFragment.onAccountLoaded(fragment, account);
            }
            default: {
                ReadyToPickUpResponse pickups = (ReadyToPickUpResponse) it;
                return HomeFragment.onReadyToPickUpResponse(fragment, pickups);
            }
        }
    }
}
