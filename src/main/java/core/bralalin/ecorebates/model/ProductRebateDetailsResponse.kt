/*
 * Top-level serializable response holding the rebate payload with session and site identifiers.
 */
package core.bralalin.ecorebates.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The payload comes from the JSON key "EcoRebatesResponse"; any absent key decodes as null.
 */
@Serializable
data class ProductRebateDetailsResponse(
    @SerialName(value = "EcoRebatesResponse")
    val ecoRebatesResponse: EcoRebatesResponse? = null,
    val ecrsessionid: String? = null,
    val siteId: String? = null
)
