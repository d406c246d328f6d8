/*
 * Serializable request for recommendations. referenceUrl, clientId, storeNumber and
 * recommendationType have no default; maxItems defaults to ten.
 */
package core.bralalin.search.model

import kotlinx.serialization.Serializable

@Serializable
class RecommendationsRequestDTO(
    val productId: String?=null,
    val referenceUrl: String?,
    val clientId: String,
    val maxItems: Int = 10,
    val storeNumber: String?,
    val cartItems: Array<CartItem>?=null,
    val recommendationType: RecommendationType
)
