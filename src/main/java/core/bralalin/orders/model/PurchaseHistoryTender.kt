/*
 * Describes one payment tender on a past purchase and can be built from a stored credit card.
 * Equality and hashing depend only on tenderId, so tenders with the same id count as duplicates.
 */
package core.bralalin.orders.model

import android.os.Parcelable
import core.bralalin.wallet.model.CardType
import core.bralalin.wallet.model.CreditCard
import core.utils.isNotEmpty
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
class PurchaseHistoryTender(
    val tenderId: String,
    val paymentTypeCode: String? = null,
    val lastFour: String? = null,
    val cardTypeDisplay: String? = null
): Parcelable {
    /**
     * Throws IllegalArgumentException when the card has no cardId, since tenderId cannot be null.
     */
    constructor(card: CreditCard): this(
        tenderId = card.cardId
            ?: throw IllegalArgumentException("Required value was null."),
        paymentTypeCode = card.cardType,
        lastFour = card.lastFour,
        cardTypeDisplay = card.cardTypeDisplayName
    )

    val cardType get() = CardType.fromName(paymentTypeCode)

    /**
     * This is empty unless displayble is true; for example, it reads "Visa - 1234".
     */
    val displayText get() = if (displayble) "$cardTypeDisplay - $lastFour" else ""

    val displayble get() = cardTypeDisplay.isNotEmpty() && lastFour.isNotEmpty()

    // Tenders are identified by their id alone.
    override fun equals(other: Any?): Boolean =
        other is PurchaseHistoryTender && tenderId == other.tenderId

    /**
     * This is derived from tenderId alone to stay consistent with equals for sets and maps.
     */
    override fun hashCode(): Int = tenderId.hashCode()
}
