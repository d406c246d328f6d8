package unnamed

import com.bralalin.mobile.checkoutv2.CheckoutViewModelV2
import core.bralalin.checkout.model.CheckoutCard
import core.bralalin.wallet.model.CardType

/**
 * The string passed to invoke (the card's token) is placed between expirationDate and cvv in the
 * CheckoutCard, and all other fields come from the constructor.
 */
class CheckoutCardSubmitter(
    val nameOnCard: String,
    val cardType: CardType,
    val cardNumber: String,
    val expirationDate: String,
    val cvv: String,
    val viewModel: CheckoutViewModelV2,
    val setAsDefault: Boolean,
    val financingOptionId: String?,
    val onComplete: () -> Any?,

    ) : (String) -> Unit {
    override fun invoke(it: String) {
        val card = CheckoutCard(
            nameOnCard,
            cardType.name,
            cardNumber,
            expirationDate,
            it,
            cvv
        )
        // The view model is updated before onComplete runs, so the completion step already sees
        // the new card and flags.
        viewModel.selectedCard.value = card
        viewModel.useSavedPayment = setAsDefault
        viewModel.poNumber.value = financingOptionId
        onComplete()
    }
}
