/*
 * Describes a stored payment card and derives display text, eligibility flags and a checkout copy
 * from its raw fields. Card type lookups go through CardType, and the in-store preference check
 * reads account state from AccountManager.
 */
package core.bralalin.wallet.model

import core.bralalin.account.AccountManager
import core.bralalin.checkout.model.CheckoutCard

interface Card {

    val cardId: String?
    val cardType: String?
    val maskedCardNumber: String?
    val nameOnCard: String?
    val expirationDateDisplayValue: String?
    val billingAddressId: String?
    val authorizingBusinessName: String?
    val authorizedCard: Boolean

    val cardTypeEnum get() = CardType.fromName(cardType)

    /**
     * Authorized cards count as having a billing address even with no address id.
     */
    val hasBillingAddress get() = billingAddressId != null || authorizedCard
    val imageResource get() = cardTypeEnum?.imageResource
    val lastFour get() = maskedCardNumber?.takeLast(4)
    /**
     * For example, "****1234" on an authorized card for "Shop" shows as "****1234 - Shop".
     */
    val displayText
        get() =
            "$maskedCardNumber${if (authorizedCard) " - $authorizingBusinessName" else ""}"

    val qualifiedForJob
        get() =
            CardType.CONTRACTOR.isThisType(this) || authorizedCard

    /**
     * A non-null guest quick-access tender id takes precedence. Only without it is the quick
     * tender's credit tender id compared.
     */
    val preferredInStoreCard: Boolean
        get() = if (AccountManager.guestAccount?.quickAccessTenderId != null) AccountManager.guestAccount!!.quickAccessTenderId == this.cardId
        else AccountManager.quickTender?.creditTenderId == this.cardId

    val toNewCheckoutCard
        get() = CheckoutCard(
            nameOnCard = this.nameOnCard,
            cardType = this.cardType,
            maskedCardNumber = this.maskedCardNumber,
            expirationDateDisplayValue = this.expirationDateDisplayValue
        )
}
