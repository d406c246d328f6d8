/*
 * Serializable tax-exempt certificate response, with helpers that test and count usable
 * certificates.
 */
package core.bralalin.wallet.model

import kotlinx.serialization.Serializable

@Serializable
class TaxExemptCertificateResponseDTO(
    val taxExemptCertificates: List<TaxExemptCertificate> = emptyList(),
    val hasInvalidNativeCertificates: Boolean = false
) {
    /**
     * On an empty list this gives false, and the count gives zero.
     */
    fun getHasValidCerts() = taxExemptCertificates.any { it.usable }
    fun getValidCertCount() = taxExemptCertificates.count { it.usable }
}
