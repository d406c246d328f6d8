/*
 * Serializable wrapper holding the slider products returned for a recommendations request.
 */
package core.bralalin.search.model

import core.bralalin.products.model.SliderProduct
import kotlinx.serialization.Serializable

@Serializable
data class RecommendationsResponse(
    val products: List<SliderProduct>
)
