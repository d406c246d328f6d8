/*
 * Holds one product's optional details for kotlinx serialization; every field is nullable and
 * defaults to null.
 */
package core.bralalin.ecorebates.model

import kotlinx.serialization.Serializable

/**
 * The defaults let input that is missing any key still decode, leaving that field null.
 */
@Serializable
data class Product(
    val brand: String? = null,
    val detailsUrl: String? = null,
    val efficiencyLevelLabel: String? = null,
    val imageUrl: String? = null,
    val infoLabel: String? = null,
    val mpn: String? = null,
    val price: Double? = null,
    val shortName: String? = null,
    val siteSKU: String? = null,
    val upc: String? = null
)
