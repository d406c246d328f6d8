/*
 * Holds a serializable, parcelable guest account and derives a store number, combined card lists,
 * a preferred address and business status from its fields. mergeFromParts combines two partial
 * accounts, keyed by part names, by changing one of them in place. cardGroups builds labeled card
 * groups for display, and every group goes through the same filter, sort and empty-group removal.
 */
package core.bralalin.account.model

import android.os.Parcelable
import core.bralalin.wallet.model.CardSorter
import core.bralalin.wallet.model.CreditCard
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class GuestAccount(
    val guestAccountId: String,
    var accountType: String? = null,
    var email: String,
    var textMessagePhone: String? = null,
    var textMessageOptInAll: Boolean = false,
    var addresses: List<AccountAddress> = listOf(),
    val preferredStoreNumber: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var quickAccessTenderId: String? = null,
    var businessInfo: BusinessInfo? = null,
    var useSelectedStoreForDeliveries: Boolean? = null,
    var creditCardDTOs: List<CreditCard> = listOf(),
    var authorizedUsers: List<AuthUser> = listOf()
) : Parcelable {
    /** The user's preferred store, or a default if they don't have one. */
    val storeNumber: String =
        if (!preferredStoreNumber.isNullOrBlank() && preferredStoreNumber != "0") {
            // Null, blank or "0" all fall back to "3598". The value is computed once at
            // construction.
            preferredStoreNumber!!
        } else {
            "3598"
        }

    val allCards: List<CreditCard> get() = creditCardDTOs + authorizedCards

    val authorizedCards: List<CreditCard> get() = authorizedUsers.flatMap { it.authorizedCreditCardDTOs.toList() }

    /**
     * Also false when the preferred store really is "3598", because that case can't be told apart
     * from the fallback.
     */
    val hasValidStore get() = storeNumber != "3598"

    val preferredAddress: AccountAddress?
        get() {
            val address = addresses.find { it.preferredAddress }
            // Falls back to the first address and is null only when the list is empty.
            return address ?: addresses.getOrNull(0)
        }

    /**
     * The check is case-sensitive, so a type starting with "B" is not a business account.
     */
    val isBusinessAccount get() = accountType?.startsWith("b") == true

    override fun describeContents() = 0

    fun mergeFromParts(other: GuestAccount, parts: List<String>): GuestAccount {
        // With ACCOUNT_CORE present, `other` is the base and takes this account's sections that
        // are not listed in parts. Otherwise this account takes only the listed sections from
        // `other`.
        if (parts.contains("ACCOUNT_CORE")) {
            // copy full account core to `other`
            if (!parts.contains("BUSINESS_INFO"))
                other.businessInfo = businessInfo
            if (!parts.contains("ALL_ADDRESSES")) {
                other.addresses = addresses
            } else {
                // Addresses are sorted in both directions whenever ALL_ADDRESSES is present.
                other.addresses = other.addresses.sorted()
            }
            if (!parts.contains("NATIVE_TENDERS"))
                other.creditCardDTOs = creditCardDTOs
            if (!parts.contains("AUTHORIZED_USERS"))
                other.authorizedUsers = authorizedUsers
            return other
        } else {
            // merge parts of `other` into this account
            if (parts.contains("BUSINESS_INFO"))
                businessInfo = other.businessInfo
            if (parts.contains("ALL_ADDRESSES"))
                addresses = other.addresses.sorted()
            if (parts.contains("NATIVE_TENDERS"))
                creditCardDTOs = other.creditCardDTOs
            if (parts.contains("AUTHORIZED_USERS"))
                authorizedUsers = other.authorizedUsers
            return this
        }
    }

    fun cardGroups(
        withPiscOnTop: Boolean,
        filtered: Boolean,
        groupExpiredCards: Boolean
    ): List<Pair<String, Array<CreditCard>>> {
        // Own cards go first, and expired ones are left out here when groupExpiredCards is set.
        val cardGroups = mutableListOf("My Cards" to creditCardDTOs.filterNot { groupExpiredCards && it.isCardExpired }.toTypedArray())

        authorizedUsers.flatMap {
            // A null business name gives an empty label. The same name under two users yields two
            // separate groups.
            it.authorizedCreditCardDTOs.groupBy { card -> card.authorizingBusinessName }.entries
                .map { (businessName, cards) ->
                    businessName.orEmpty() to cards.toTypedArray()
                }
        }.forEach(cardGroups::add)

        if (groupExpiredCards) {
            cardGroups.add("Expired Cards" to creditCardDTOs.filter { it.isCardExpired }.toTypedArray())
        }

        // Groups are filtered, then sorted, then dropped if empty. For example, with filtered set
        // and no piscable cards, "My Cards" disappears.
        return cardGroups
            .map { (group, cards) -> group to (if (filtered) cards.filter { it.isCardTypePiscable() }.toTypedArray() else cards) }
            .map { (group, cards) -> group to cards.sortedWith(CardSorter(withPiscOnTop)).toTypedArray() }
            .filter { it.second.isNotEmpty() }
    }
}
