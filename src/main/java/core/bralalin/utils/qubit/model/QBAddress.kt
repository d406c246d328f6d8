/*
 * Serializable address fields, filled from an Address where missing values become empty strings.
 */
package core.bralalin.utils.qubit.model

import core.utils.Address
import kotlinx.serialization.Serializable

@Serializable
@Suppress("UNUSED")
class QBAddress(
    val addressee: String?,
    val lines: List<String>,
    val locality: String,
    val region: String,
    val postalCode: String,
    val countryCode: String
) {
    /**
     * A null address gives empty strings everywhere, so lines always holds two entries, each empty
     * when missing.
     */
    constructor(addressee: String?, address: Address?) : this(
        addressee,
        listOf(address?.streetAddress ?: "", address?.streetAddressLine2 ?: ""),
        address?.city ?: "",
        address?.state ?: "",
        address?.zip ?: "",
        address?.countryCode ?: ""
    )

    /**
     * Takes the addressee from the address itself.
     */
    constructor(address: Address) : this(address.addressee, address)
}
