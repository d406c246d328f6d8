/*
 * Adapts AddCheckoutAddressFragmentV2's static handlers to a one-argument function, chosen by
 * mode: mode 0 handles a saved address, mode 1 a verified address, and any other mode a fragment
 * result Bundle.
 */
package unnamed;

import android.os.Bundle;

import com.bralalin.mobile.checkoutv2.fragment.AddCheckoutAddressFragmentV2;

import core.bralalin.account.model.AccountAddress;

import kotlin.jvm.functions.Function1;

public final class AddressCallback implements Function1 {
    /**
     * The mode decides the cast, so passing a Bundle with mode 0 or 1, or an AccountAddress with
     * any other mode, throws ClassCastException.
     */
    public final int mode;
    public final AddCheckoutAddressFragmentV2 fragment;

    public AddressCallback(AddCheckoutAddressFragmentV2 addCheckoutAddressFragmentV2, int i) {
        this.mode = i;
        this.fragment = addCheckoutAddressFragmentV2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        AddCheckoutAddressFragmentV2 addCheckoutAddressFragmentV2 = this.fragment;
        switch (i) {
            case 0:
                // The handler's return value is passed back to the caller unchanged.
                return AddCheckoutAddressFragmentV2.onAddressSaved(addCheckoutAddressFragmentV2, (AccountAddress) obj);
            case 1:
                return AddCheckoutAddressFragmentV2.onAddressVerified(addCheckoutAddressFragmentV2, (AccountAddress) obj);
            default:
                return AddCheckoutAddressFragmentV2.onFragmentResult(addCheckoutAddressFragmentV2, (Bundle) obj);
        }
    }
}
