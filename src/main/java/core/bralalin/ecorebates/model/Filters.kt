/*
 * Holds serializable string lists for four categories, using the property names, snake_case ones
 * included, as keys, and absent keys decode as empty lists.
 */
package core.bralalin.ecorebates.model

import kotlinx.serialization.Serializable

@Serializable
data class Filters(
    val brand: List<String> = emptyList(),
    val offer: List<String> = emptyList(),
    val product_type: List<String> = emptyList(),
    val rebate_consumer_type: List<String> = emptyList()
)
