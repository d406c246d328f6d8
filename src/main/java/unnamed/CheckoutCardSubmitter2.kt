package unnamed

import com.bralalin.mobile.checkout.CheckoutViewModel
import core.bralalin.checkout.model.CheckoutCard
import core.bralalin.wallet.model.CardType

class CheckoutCardSubmitter2(
    val holderName : String,
    val cardType : CardType,
    val expirationMonth : String,
    val expirationYear : String,
    val billingZip : String,
    val viewModel : CheckoutViewModel,
    val onSubmitted : CallbackAction
) : (String) -> Unit {
    /**
     * Replaces shippingFormData with a card built from the fixed fields and the given number.
     * onSubmitted runs only after the value is set.
     */
    override fun invoke(cardNumber : String) {
        viewModel.shippingFormData.value = CheckoutCard(
            holderName,
            cardType.name,
            expirationMonth,
            expirationYear,
            cardNumber,
            billingZip,
        )
        onSubmitted()
    }
}
