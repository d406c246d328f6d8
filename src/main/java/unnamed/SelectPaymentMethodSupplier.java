/*
 * Value suppliers for the payment method selection fragment. Selector 0 returns the fragment's
 * payment methods delegate value and any other value returns the selected payment method. Each is
 * computed by a static helper on the fragment.
 */
package unnamed;

import com.bralalin.mobile.checkout.fragment.SelectPaymentMethodFragment;

import kotlin.jvm.functions.Function0;

public final class SelectPaymentMethodSupplier implements Function0 {
    public final int selector;
    public final SelectPaymentMethodFragment fragment;

    public SelectPaymentMethodSupplier(SelectPaymentMethodFragment selectPaymentMethodFragment, int i) {
        this.selector = i;
        this.fragment = selectPaymentMethodFragment;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return SelectPaymentMethodFragment.paymentMethods_delegate$lambda$8(this.fragment);
            default:
                return SelectPaymentMethodFragment.selectedPaymentMethod_delegate$lambda$9(this.fragment);
        }
    }
}
