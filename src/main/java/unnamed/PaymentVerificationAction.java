/*
 * Calls PaymentFragment.onPaymentCreatedState$lambda$29$lambda$28 with a captured fragment,
 * CheckoutViewModel, PaymentForm.Verification and binding, and returns its result. The call can
 * therefore run later using the references captured at construction.
 */
package unnamed;

import com.bralalin.mobile.checkout.CheckoutViewModel;
import com.bralalin.mobile.checkout.fragment.PaymentFragment;
import com.bralalin.mobile.databinding.CheckoutPaymentFormBinding;

import core.bralalin.checkout.model.PaymentForm;

import kotlin.jvm.functions.Function0;

public final class PaymentVerificationAction implements Function0 {
    public final PaymentFragment fragment;
    public final CheckoutPaymentFormBinding binding;
    public final CheckoutViewModel viewModel;
    public final PaymentForm.Verification verification;

    public PaymentVerificationAction(PaymentFragment paymentFragment, CheckoutViewModel checkoutViewModel, PaymentForm.Verification verification, CheckoutPaymentFormBinding checkoutPaymentFormBinding) {
        this.fragment = paymentFragment;
        this.viewModel = checkoutViewModel;
        this.verification = verification;
        this.binding = checkoutPaymentFormBinding;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return PaymentFragment.onPaymentCreatedState$lambda$29$lambda$28(this.fragment, this.viewModel, this.verification, this.binding);
    }
}
