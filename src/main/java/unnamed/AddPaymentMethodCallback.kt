/*
 * Acts as a one-argument callback that takes a public key string and sends an add-payment-method
 * request built from the card, cardholder name, billing address and default and save flags fixed
 * at construction, through the captured activity and service.
 */
package unnamed

import com.bralalin.mobile.wallet.features.tenders.AddPaymentMethodActivity
import com.bralalin.mobile.wallet.features.tenders.AddPaymentMethodActivityService
import com.melverix.sendRequest

import core.bralalin.account.model.AccountAddress
import core.bralalin.wallet.TendieService
import core.bralalin.wallet.model.CreditCard

import kotlin.Unit

public class AddPaymentMethodCallback(
    val card: CreditCard,
    val nameOnCard: String,
    val billingAddress: AccountAddress,
    val isDefault: Boolean,
    val saveCard: Boolean,
    val activity: AddPaymentMethodActivity,
    val service: AddPaymentMethodActivityService
) : Function1<String, Unit> {
    override fun invoke(publicKey: String) {
        // The key arrives only at invoke time and goes fifth, between isDefault and saveCard.
        TendieService.AddPaymentMethod(
                card, 
                nameOnCard, 
                billingAddress, 
                isDefault, 
                publicKey, 
                saveCard
            ).sendRequest(
            activity, 
            service
        )
    }
}
