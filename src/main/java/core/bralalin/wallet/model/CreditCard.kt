/*
 * A wallet credit card record that can be serialized and passed through an Android Parcel,
 * implementing Card mostly by returning the interface defaults unchanged. Its own logic derives
 * flags from the stored fields: validity, pending review, expiry against the current UTC date, and
 * store authorization. These flags combine into the selection checks (canBeSelectedAsAuthCard) and
 * the eligibility check (isPiscable). Identity is creditTenderId alone, so equality and hashing
 * ignore every other field, including the mutable ones.
 */
package core.bralalin.wallet.model

import android.os.Parcel
import android.os.Parcelable
import core.bralalin.account.AccountManager
import core.bralalin.checkout.model.CheckoutCard
import dev.icerock.moko.resources.ImageResource
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlin.time.Clock

/**
 * The var fields can change after construction without affecting equals or hashCode, so changing
 * them never moves a card within a hash set or map.
 */
@Parcelize
@Serializable
data class CreditCard(
    val creditTenderId: String? = null,
    override var billingAddressId: String? = null,
    override val nameOnCard: String? = null,
    val cybersourceSubscriptionId: String? = null,
    override val cardType: String? = null,
    val cardTypeId: Int = 0,
    val cardTypeDisplay: String? = null,
    val cardTypeName: String? = null,
    var expirationMonth: Int = 1,
    var expirationYear: Int = 0,
    var preferredPaymentMethod: Boolean = false,
    var addedTs: Long = 0,
    val primaryRebate: Boolean = false,
    val invalidTender: Boolean = false,
    val invalid: Boolean = false,
    val cvvRequired: Boolean = false,
    var cvv: String? = null,
    override val maskedCardNumber: String? = null,
    val authorizingGuestAccountId: String? = null,
    override val authorizingBusinessName: String? = null,
    var authUserPinValidated: Boolean = false,
    val authUserId: String? = null,
    val authorizedStores: List<Int> = emptyList(),
    val reviewStatus: String? = null,
    val allStoresAuthorized: Boolean = false,
    val lowValueToken: String? = null,
    val vantivToken: String? = null
) : Parcelable, Card {

    /**
     * Passes cardTypeDisplay as both cardTypeDisplay and cardTypeName, and invalidTender as both
     * invalidTender and invalid, so isInvalid() on such a card equals invalidTender.
     */
    @Deprecated("iOS should not be using identical constructors for create and edit")
    constructor(
        creditTenderId: String?,
        billingAddressId: String?,
        nameOnCard: String?,
        cybersourceSubscriptionId: String?,
        cardType: String?,
        cardTypeId: Int,
        cardTypeDisplay: String?,
        expirationMonth: Int,
        expirationYear: Int,
        preferredPaymentMethod: Boolean,
        addedTs: Long,
        primaryRebate: Boolean,
        invalidTender: Boolean,
        cvvRequired: Boolean,
        cvv: String?,
        maskedCardNumber: String?,
        authorizingGuestAccountId: String?,
        authorizingBusinessName: String?,
        authUserPinValidated: Boolean,
        authUserId: String?,
        authorizedStores: List<Int>,
        reviewStatus: String?,
        allStoresAuthorized: Boolean,
        lowValueToken: String?,
        vantivToken: String?
    ) : this(
        creditTenderId,
        billingAddressId,
        nameOnCard,
        cybersourceSubscriptionId,
        cardType,
        cardTypeId,
        cardTypeDisplay,
        cardTypeDisplay,
        expirationMonth,
        expirationYear,
        preferredPaymentMethod,
        addedTs,
        primaryRebate,
        invalidTender,
        invalidTender,
        cvvRequired,
        cvv,
        maskedCardNumber,
        authorizingGuestAccountId,
        authorizingBusinessName,
        authUserPinValidated,
        authUserId,
        authorizedStores,
        reviewStatus,
        allStoresAuthorized,
        lowValueToken,
        vantivToken
    ) {
    }

    /**
     * Stores the CardType's id and name rather than taking them separately. creditTenderId stays
     * null, so all cards built this way compare equal to one another.
     */
    constructor(
        billingAddress: String, nameOnCard: String?,
        maskedCardNumber: String?, expirationMonth: Int, expirationYear: Int,
        preferredPaymentMethod: Boolean, cvv: String?, cardType: CardType
    ) : this(
        billingAddressId = billingAddress, nameOnCard = nameOnCard,
        maskedCardNumber = maskedCardNumber, cardTypeId = cardType.id, cardType = cardType.name,
        expirationMonth = expirationMonth, expirationYear = expirationYear,
        preferredPaymentMethod = preferredPaymentMethod, cvv = cvv
    ) {

    }

    /**
     * This and the following overrides up to hasBillingAddress return the Card default unchanged.
     */
    override val cardTypeEnum: CardType?
        get() = super.cardTypeEnum

    override val lastFour: String?
        get() = super.lastFour

    /**
     * WARNING: this is creditTenderId.
     */
    override val cardId: String?
        get() = this.creditTenderId

    override val toNewCheckoutCard: CheckoutCard
        get() = super.toNewCheckoutCard

    override val qualifiedForJob: Boolean
        get() = super.qualifiedForJob

    override val preferredInStoreCard: Boolean
        get() = super.preferredInStoreCard

    override val displayText: String
        get() = super.displayText

    override val imageResource: ImageResource?
        get() = super.imageResource

    override val hasBillingAddress: Boolean
        get() = super.hasBillingAddress

    /**
     * True when the card has an authorizing user
     */
    override val authorizedCard: Boolean
        get() = authUserId != null

    /**
     * True if every store is authorized or at least one store id is listed.
     */
    val authorizedForStores: Boolean
        get() = allStoresAuthorized || authorizedStores.isNotEmpty()

    /**
     * False if the card is invalid, expired or pending
     */
    val canAlmostBeSelectedAsAuthCard
        get() = !isInvalid() && !isCardExpired && !isCardPending

    /**
     * Additionally requires a billing address and no required CVV
     */
    val canBeSelectedAsAuthCard
        get() = canAlmostBeSelectedAsAuthCard && billingAddressId != null && !cvvRequired

    /**
     * Prefers cardTypeDisplay and falls back to cardTypeName. The result is null only when both
     * are null.
     */
    val cardTypeDisplayName: String?
        get() = cardTypeDisplay ?: cardTypeName

    /**
     * Null for old private label cards
     */
    override val expirationDateDisplayValue: String?
        get() = if (isOldPrivateLabelCard()) {
            // Otherwise the month is not zero-padded, so month 3 of year 27 renders as "3/27".
            null
        } else {
            "$expirationMonth/$expirationYear"
        }

    /**
     * Compares only creditTenderId. Two records with the same id but different expiry or CVV are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is CreditCard) {
            return false
        }

        return creditTenderId == other.creditTenderId
    }

    override fun hashCode(): Int {
        // A null creditTenderId hashes to 0, matching equals treating null ids as equal.
        return creditTenderId.hashCode()
    }

    /**
     * Card counts as expired once the month after its expiration month has passed.
     */
    val isCardExpired: Boolean get() {
        // The stored year is two-digit and offset by 2000, and the month is clamped to 1..12.
        // Example: 12/25 becomes 2025-12-01, plus one month gives 2026-01-01, so the card reads as
        // expired from 2026-01-02 UTC.
        val now = Clock.System.now()
        //now add 1 month just to be sure with the '/01'
        val expiryDate = LocalDate(
            expirationYear.plus(
                2000
            ), expirationMonth.coerceIn(1, 12), 1
        ).plus(1, DateTimeUnit.MONTH)

        return expiryDate < now.toLocalDateTime(TimeZone.UTC).date
    }

    val isCardPending: Boolean get() {
        // Case-sensitive prefix match: "pending_review" counts as pending, "Pending" does not, and
        // a null status is not pending.
        return reviewStatus?.startsWith(PENDING_STATUS) == true
    }

    fun isCardTypePiscable(): Boolean {
        // Old private label cards are excluded first. Cards with an authorizing user then qualify
        // only through store authorization. Other cards need a business account or a private label
        // card type.
        return !isOldPrivateLabelCard() &&
                if (authorizedCard) authorizedForStores
                else AccountManager.isBusinessAccount() || CardType.isPrivateLabel(this)
    }

    /**
     * Card is invalid if invalid/invalidTender has been flagged true
     */
    fun isInvalid(): Boolean {
        return invalid || invalidTender
    }

    /**
     * Check to see if the card is a private label card expiring in June 2022 or earlier.
     */
    fun isOldPrivateLabelCard(): Boolean {
        return if (!CardType.isPrivateLabel(this)) {
            false
        } else {
            // Two-digit years compare directly: 6/22 and 12/21 count as old, while 7/22 does not.
            expirationYear <= 21 || (expirationYear == 22 && expirationMonth <= 6)
        }
    }

    val isPiscable: Boolean get() {
        // All four checks must pass, and isCardExpired is only evaluated once the type and pending
        // checks succeed.
        return isCardTypePiscable()
                && !isCardPending
                && !isCardExpired
                && hasBillingAddress
    }

    companion object {
        /**
         * Matched as a prefix of reviewStatus by isCardPending.
         */
        const val PENDING_STATUS = "pending"
    }

}
