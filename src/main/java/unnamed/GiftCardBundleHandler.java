/*
 * Forwards a result Bundle, with the captured fragment, to one of two static
 * CheckoutGiftCardDetailsFragment handlers and returns whatever that handler returns. id 0 selects
 * onAddressFlowResult, and every other id selects onAddressPicked.
 */
package unnamed;

import android.os.Bundle;

import com.bralalin.mobile.checkoutv2.fragment.CheckoutGiftCardDetailsFragment;

import kotlin.jvm.functions.Function1;

public final class GiftCardBundleHandler implements Function1 {
    public final /* synthetic */ int id;
    public final /* synthetic */ CheckoutGiftCardDetailsFragment fragment;

    public /* synthetic */ GiftCardBundleHandler(CheckoutGiftCardDetailsFragment checkoutGiftCardDetailsFragment, int i) {
        this.id = i;
        fragment = checkoutGiftCardDetailsFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                // A non-Bundle argument throws ClassCastException here, while null passes the cast
                // and reaches the handler.
                return CheckoutGiftCardDetailsFragment.onAddressFlowResult(fragment, (Bundle) obj);
            default:
                return CheckoutGiftCardDetailsFragment.onAddressPicked(fragment, (Bundle) obj);
        }
    }
}
