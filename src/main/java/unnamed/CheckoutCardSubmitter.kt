package unnamed

import com.bralalin.mobile.checkoutv2.CheckoutViewModelV2
import core.bralalin.checkout.model.CheckoutCard
import core.bralalin.wallet.model.CardType

/**
 * The string passed to invoke is placed between expirationDate and billingZip in the CheckoutCard,
 * and all other fields come from the constructor.
 */
class CheckoutCardSubmitter(
    val cardNumber: String,
    val cardType: CardType,
    val cardholderName: String,
    val expirationDate: String,
    val billingZip: String,
    val viewModel: CheckoutViewModelV2,
    val setAsDefault: Boolean,
    val errorMessage: String,
    val onComplete: AddNewCardCheckoutSupplier,

    ) : (String) -> Unit {
    override fun invoke(it: String) {
        val card = CheckoutCard(
            cardNumber,
            cardType.name,
            cardholderName,
            expirationDate,
            it,
            billingZip
        )
        // The view model is updated before onComplete runs, so the completion step already sees
        // the new card and flags.
        viewModel.selectedCard.value = card
        viewModel.useSavedPayment = setAsDefault
        viewModel.poNumber.value = errorMessage
        onComplete()
    }
}
