/*
 * Card payment submission payload.
 */
package core.bralalin.checkout.modelv2

import core.bralalin.checkout.model.OnlinePayType
import kotlinx.serialization.Serializable

@Serializable
class SubmitCard(
    val financingOptionId: String?,
    val nameOnCard: String?,
    val lowValueToken: String?,
    val expirationDate: String?,
    val onlinePaymentApp: String,
    val cardType: String?,
    val lastFour: String?,
    val cvv: String?,
    val saveCard: Boolean
) {

    /**
     * Empty card: every nullable field is null, saving is off, and the payment app is the raw
     * value of OnlinePayType.NONE.
     */
    constructor() : this(null, null, null, null, OnlinePayType.NONE.rawValue, null, null, null, false)
}
