/*
 * Holds a serializable user record plus a secondary constructor that fills every field except type
 * and name from a GuestAccount.
 */
package core.bralalin.utils.qubit.model

import core.bralalin.account.model.GuestAccount
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When serialized, guestAccountId is written under the key "id" and accountType under "type".
 */
@Serializable
class QBUser(
    val firstName: String,
    val lastName: String,
    val loyalty: QBLoyalty,
    val isGuest: Boolean,
    val address: QBAddress?,
    val username: String,
    val phoneNumber: String,
    @SerialName("id")
    val guestAccountId: String,
    val email: String,
    @SerialName("type")
    val accountType: String?,
    val name: String?
) {
    /**
     * Null first or last names become empty strings, and the addressee is trimmed, so a null last
     * name gives "Ann" rather than "Ann ". Membership falls back to "personal" if the account has
     * no type, and isGuest is always false.
     */
    constructor(guestAccount: GuestAccount, accountType: String?, name: String?) : this(
        firstName = guestAccount.firstName.orEmpty(),
        lastName = guestAccount.lastName.orEmpty(),
        loyalty = QBLoyalty(membershipType = guestAccount.accountType ?: "personal"),
        isGuest = false,
        address = QBAddress(
            addressee = "${guestAccount.firstName.orEmpty()} ${guestAccount.lastName.orEmpty()}".trim(),
            address = guestAccount.preferredAddress
        ),
        username = guestAccount.email,
        phoneNumber = guestAccount.preferredAddress?.phoneNumber.orEmpty(),
        guestAccountId = guestAccount.guestAccountId,
        email = guestAccount.email,
        accountType = accountType,
        name = name
    )
}
