/*
 * Links one sku to item ids; sku has no default, so decoding requires it.
 */
package core.bralalin.products.model

import kotlinx.serialization.Serializable

@Serializable
class SkuToItemIds(
    val sku: String,
    val itemIds: List<String> = emptyList(),
)
