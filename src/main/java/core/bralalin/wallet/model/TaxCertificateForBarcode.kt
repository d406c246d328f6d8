/*
 * Carries tax certificate details as a serializable data class whose fields all default to null or
 * an empty list.
 */
package core.bralalin.wallet.model

import kotlinx.serialization.Serializable

/**
 * With every property defaulted, decoding tolerates input that is missing any of these keys.
 */
@Serializable
data class TaxCertificateForBarcode(
    val certificateId: String? = null,
    val guestAccountIdHash: String? = null,
    val completionStateId: String? = null,
    val taxCategoryId: String? = null,
    val taxCategoryName: String? = null,
    val renewalDate: String? = null,
    val stateCodes: List<String> = emptyList(),
    val buyerCompanyName: String? = null,
)
