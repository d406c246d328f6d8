/*
 * Holds one device's push registration (device, token, store, optional guest account and build)
 * plus seven mutable notification opt-in flags.
 */
package core.bralalin.messsagecenter.model

import kotlinx.serialization.Serializable

/**
 * The flags default to true, so decoded input that omits a flag leaves that notification type on.
 */
@Serializable
data class PushPreferences(
    val deviceId: String,
    val firebaseToken: String,
    val storeId: String,
    val guestAccountId: String?,
    val buildNumber: Long?,
    var weeklyAdFlag: Boolean = true,
    var flashSalesFlag: Boolean = true,
    var myStoreFlag: Boolean = true,
    var contractorCardFlag: Boolean = true,
    var bigCardFlag: Boolean = true,
    var businessAccountFlag: Boolean = true,
    var orderStatusFlag: Boolean = true,
)
