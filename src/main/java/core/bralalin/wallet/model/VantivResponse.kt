/*
 * Serializable response whose fields all default to null, plus an expiry date rebuilt as a
 * year-month string.
 */
package core.bralalin.wallet.model

import kotlinx.serialization.Serializable

@Serializable
class VantivResponse(
    val paypageRegistrationId : String? = null,
    val expDate : String? = null,
    val message : String? = null,
    val lastFour : String? = null
)  {
    /**
     * Example: "925" gives "2025-09". The last two characters become the year after "20", and the
     * rest is zero-padded to the month; a null expDate yields null.
     */
    val formattedExpDate : String? get() = expDate?.let {"20${expDate.takeLast(2)}-${expDate.dropLast(2).padStart(2, '0')}"}
}
