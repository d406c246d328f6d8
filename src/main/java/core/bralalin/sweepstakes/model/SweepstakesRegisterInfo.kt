/*
 * Builds the serializable sweepstakes registration payload, filling guest ID, email, token and
 * platform code from shared account and networking state at each construction; the two secondary
 * constructors differ only in how the contest barcode is obtained.
 */
package core.bralalin.sweepstakes.model

import core.bralalin.account.AccountManager
import core.bralalin.networking.getPlatformCode
import core.bralalin.networking.interceptor.getGuestAuthToken
import core.utils.http.json
import kotlinx.serialization.Serializable

@Serializable
data class SweepstakesRegisterInfo(
    val guestId: String? = AccountManager.guestAccountId,
    val guestEmail: String? = AccountManager.email,
    val userToken: String? = getGuestAuthToken(),
    val storeNumber: String,
    val barcode: ContestInfo,
    val isMobile: Boolean = true,
    val newEmail: Boolean = false,
    val sourceId: String = getPlatformCode()
) {
    /**
     * Decodes barcodeInfo as JSON into ContestInfo, throwing if it doesn't parse.
     */
    constructor(barcodeInfo: String, storeNumber: String) : this(
        storeNumber = storeNumber,
        barcode = json.decodeFromString(ContestInfo.serializer(), barcodeInfo)
    )

    constructor(contestId: Int, storeNumber: String) : this(
        storeNumber = storeNumber,
        barcode = ContestInfo(contestId),
    )
}
