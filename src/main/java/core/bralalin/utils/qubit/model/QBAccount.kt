/*
 * Wraps one QBUser for serialization, optionally built from a guest account.
 */
package core.bralalin.utils.qubit.model

import core.bralalin.account.model.GuestAccount
import kotlinx.serialization.Serializable

@Serializable
@Suppress("UNUSED")
internal class QBAccount(val user: QBUser) {
    /**
     * Members pass "account" and "managed"; non-members pass two nulls.
     */
    constructor(guestAccount: GuestAccount, isMember: Boolean) : this(
        if (isMember) QBUser(guestAccount, "account", "managed") else QBUser(guestAccount, null, null)
    )
}
