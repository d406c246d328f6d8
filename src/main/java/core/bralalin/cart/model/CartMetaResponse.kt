/*
 * Holds a product count plus line data keyed by string, which defaults to empty when absent.
 */
package core.bralalin.cart.model

import kotlinx.serialization.Serializable

@Serializable
data class CartMetaResponse(
    val productCount: Int,
    val productQuantities: Map<String, LineData> = emptyMap()
)
