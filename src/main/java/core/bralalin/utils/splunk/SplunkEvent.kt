/*
 * Serializable log event that wraps its details with the session, guest account, store number and
 * device info, each read from shared state when constructed.
 */
package core.bralalin.utils.splunk

import core.bralalin.account.AccountManager
import core.bralalin.networking.getAppSession
import core.bralalin.store.StoreManager
import kotlinx.serialization.Serializable

@Serializable
class SplunkEvent(
    val appSession: String = getAppSession(),
    val guestAccountId: String? = AccountManager.guestAccountId,
    val storeNumber: String = StoreManager.getStoreNumber(),
    val logLevel: String,
    val deviceInfo: SplunkDeviceInfo = SplunkDeviceInfo(),
    val event: SplunkEventDetails
) {

    /**
     * Shorthand that fixes logLevel to "Info" and takes every other field from its default.
     */
    constructor(splunkEventDetails: SplunkEventDetails) : this(logLevel = "Info", event = splunkEventDetails)
}
