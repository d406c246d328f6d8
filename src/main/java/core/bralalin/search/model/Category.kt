/*
 * Serializable category whose getters recompute a resolved URL from its id, an unescaped
 * description and a gift card list on each access.
 */
package core.bralalin.search.model

import core.bralalin.networking.resolveEnvironmentUrl
import core.utils.unescapeHtml
import kotlinx.serialization.Serializable

@Serializable
class Category(
    val categoryId: String,
    val description: String,
    val properties: Map<String, String> = emptyMap()
) {
    val categoryUrl: String
        get() = resolveEnvironmentUrl("c-${categoryId}.html")

    val formattedDescription: String
        get() = description.unescapeHtml()

    /**
     * Splits the comma-separated property, trims each part and puts "All Gift Cards" first, so "a,
     * b" gives [All Gift Cards, a, b]; a missing property gives an empty list.
     */
    val giftCardCategories: List<String>
        get() = properties["GC_Category_Order"]?.split(",")?.map { it.trim() }?.let { listOf("All Gift Cards") + it }
            ?: emptyList()
}
