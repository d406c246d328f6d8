/*
 * Checkout card record implementing Card, ordered by displayOrder. The secondary constructor
 * builds a masked number from a raw card number and stores the token and CVV in body properties.
 */
package core.bralalin.checkout.model

import android.os.Parcelable
import core.bralalin.utils.validation.ValidationFields
import core.bralalin.wallet.model.Card
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CheckoutCard(
    override val nameOnCard: String? = null,
    override val cardType: String? = null,
    override val cardId: String? = null,
    override val maskedCardNumber: String? = null,
    override var expirationDateDisplayValue: String? = null,
    override val billingAddressId: String? = null,
    @Deprecated("")
    val displayOrder: Int = 0,
    override val authorizedCard: Boolean = false,
    override val authorizingBusinessName: String? = null,
): Card, Comparable<CheckoutCard>, Parcelable {

    /**
     * Body properties sit outside the primary constructor, so data-class equals, hashCode, copy
     * and toString ignore them.
     */
    var lowValueToken: String? = null

    var cvv: String? = null

    /**
     * The masked number keeps the last four characters of the formatted number, and displayOrder
     * -1 sorts these cards before cards with the default 0.
     */
    constructor(
        nameOnCard: String,
        cardType: String,
        cardNumber: String,
        expirationDate: String,
        lowValueToken: String,
        cvv: String?
    ) : this (
        nameOnCard = nameOnCard,
        cardType = cardType.lowercase(),
        maskedCardNumber = "**** ${ValidationFields.CARD_NUMBER.format(cardNumber).takeLast(4)}",
        expirationDateDisplayValue = expirationDate,
        displayOrder = -1,
        authorizedCard = false,
    ) {
        this.lowValueToken = lowValueToken
        this.cvv = cvv
    }

    override fun compareTo(other: CheckoutCard): Int {
        // Orders by displayOrder: 2 against 5 yields -3, so the first card sorts earlier.
        return displayOrder - other.displayOrder
    }

    // Turns a "M/YY" display value into "YYYY-MM".
    val expirationDate: String?
        get() {
            return expirationDateDisplayValue?.let {
                // Example: "3/27" splits into "3" and "27", is padded to "03" and "2027", and
                // returns "2027-03".
                val arrs = it.split(Regex("/")).toTypedArray();
                if (arrs[0].length == 1) arrs[0] = "0${arrs[0]}"
                if (arrs[1].length == 2) arrs[1] = "20${arrs[1]}"
                "${arrs[1]}-${arrs[0]}"
            }
        }
}
