/*
 * Serializable wrapper that holds one guest account.
 */
package core.bralalin.account.model

import kotlinx.serialization.Serializable

@Serializable
class AccountInfoDTO(
    val guestAccount: GuestAccount
)
