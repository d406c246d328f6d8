/*
 * Builds a serializable payment tender from one of three sources: a saved checkout card, a newly
 * entered card token, or an online payment app token. The primary constructor is private, so each
 * public constructor fills only the fields its source supplies and leaves the rest null or
 * default.
 */
package core.bralalin.checkout.model

import core.bralalin.wallet.model.CardType
import kotlinx.serialization.Serializable

@Serializable
class GmasTenderDTO private constructor(
    val gmasTenderId: String? = null,
    val cvv: String? = null,
    var lowValueToken: String? = null,
    val financingOptionId: String? = null,
    val expirationDate: String? = null,
    val cardType: String? = null,
    val saveCard: Boolean? = null,
    val nameOnCard: String? = null,
    val lastFour: String? = null,
    val onlinePaymentApp: String = OnlinePayType.NONE.rawValue
) {

    /**
     * Saved card: financingOptionId is kept only when the card's type reports financing options; a
     * null card gives all-null fields.
     */
    constructor(card: CheckoutCard?, cvv: String?, financingOptionId: String?) : this(
        gmasTenderId = card?.cardId,
        cvv = cvv,
        financingOptionId =
            if (card?.cardTypeEnum?.hasFinancingOptions == true) financingOptionId else null,
        expirationDate = card?.expirationDate,
        cardType = card?.cardType,
        lastFour = card?.lastFour
    )


    /**
     * New card: an unrecognised cardType makes fromName return null, so financingOptionId also
     * becomes null.
     */
    constructor(
        lowValueToken: String?,
        expirationDate: String?,
        cardType: String?,
        financingOptionId: String?,
        nameOnCard: String?,
        saveCard: Boolean,
        lastFour: String,
        cvv: String?
    ) : this(
        gmasTenderId = null,
        cvv = cvv,
        lowValueToken = lowValueToken,
        financingOptionId =
            CardType.fromName(cardType)?.let { if (it.hasFinancingOptions) financingOptionId else null },
        expirationDate = expirationDate,
        cardType = cardType,
        saveCard = saveCard,
        nameOnCard = nameOnCard,
        lastFour = lastFour
    )


    /**
     * Online payment app: tender id, cvv and financing stay null, and saveCard is false.
     */
    constructor(
        lowValueToken: String?, expirationDate: String?, cardType: String?, nameOnCard: String?,
        onlinePaymentApp: OnlinePayType, lastFour: String
    ) : this(
        null,
        null,
        lowValueToken,
        null,
        expirationDate,
        cardType,
        false,
        nameOnCard,
        lastFour,
        onlinePaymentApp.rawValue
    )


    companion object {
        // Casting null to CheckoutCard? selects the saved-card constructor.
        val GIFT_CARD_ONLY : GmasTenderDTO = GmasTenderDTO(null as CheckoutCard?, null, null)
    }
}
