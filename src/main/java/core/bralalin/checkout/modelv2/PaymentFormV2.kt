package core.bralalin.checkout.modelv2

import core.bralalin.checkout.model.CheckoutCard
import kotlinx.serialization.Serializable

/**
 * Every field starts null, so a form with only some selections set can still be serialized.
 */
@Serializable
class PaymentFormV2 {
    var selectedCardVerification: String? = null
    var selectedCreditCard: CheckoutCard? = null
    var selectedBillingAddressId: String? = null
    var selectedTaxExemptionCertificateId: String? = null
    /** The other way of paying (an online pay app) the session holds; none when a card pays. */
    var alternatePayment: String? = null
}
