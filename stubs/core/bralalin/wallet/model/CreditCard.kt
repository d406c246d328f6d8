package core.bralalin.wallet.model

import android.os.Parcelable
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlin.time.Clock

/**
 * Temporary stand-in (issue 13) for src/main/java/core/bralalin/wallet/model/CreditCard.kt, which
 * needs the wallet and checkout models to compile: the account's cards with the fields the server
 * sends and only the members that core/bralalin/account calls. The wallet part (issue 14) deletes
 * this file when it brings the real one into the build.
 */
@Parcelize
@Serializable
data class CreditCard(
    val creditTenderId: String? = null,
    var billingAddressId: String? = null,
    val nameOnCard: String? = null,
    val cardType: String? = null,
    var expirationMonth: Int = 1,
    var expirationYear: Int = 0,
    var preferredPaymentMethod: Boolean = false,
    val reviewStatus: String? = null,
    val maskedCardNumber: String? = null,
    val authorizingGuestAccountId: String? = null,
    val authorizingBusinessName: String? = null,
    val authUserId: String? = null,
    val allStoresAuthorized: Boolean = false,
    val authorizedStores: List<Int> = emptyList(),
) : Parcelable {
    /** A card another account lets this one use. */
    val authorizedCard: Boolean get() = authorizingGuestAccountId != null

    /** Expired once the month after its expiration month has begun. */
    fun isCardExpired(): Boolean {
        val expiryDate = LocalDate(expirationYear + 2000, expirationMonth.coerceIn(1, 12), 1).plus(1, DateTimeUnit.MONTH)
        return expiryDate < Clock.System.now().toLocalDateTime(TimeZone.UTC).date
    }

    /** Authorized cards count where they are authorized for stores. */
    fun isCardTypePiscable(): Boolean =
        if (authorizedCard) allStoresAuthorized || authorizedStores.isNotEmpty() else true

    fun isPiscable(): Boolean =
        isCardTypePiscable() && reviewStatus?.startsWith("pending") != true && !isCardExpired() && billingAddressId != null
}
