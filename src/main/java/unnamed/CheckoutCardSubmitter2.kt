package unnamed

import com.bralalin.mobile.checkout.CheckoutViewModel
import core.bralalin.checkout.model.CheckoutCard
import core.bralalin.wallet.model.CardType

class CheckoutCardSubmitter2(
    val holderName : String,
    val cardType : CardType,
    val cardNumber : String,
    val expirationDate : String,
    val cvv : String,
    val viewModel : CheckoutViewModel,
    val onSubmitted : CallbackAction
) : (String) -> Unit {
    /**
     * Replaces shippingFormData with a card built from the fixed fields and the given low-value token.
     * onSubmitted runs only after the value is set.
     */
    override fun invoke(lowValueToken : String) {
        viewModel.shippingFormData.value = CheckoutCard(
            holderName,
            cardType.name,
            cardNumber,
            expirationDate,
            lowValueToken,
            cvv,
        )
        onSubmitted()
    }
}
