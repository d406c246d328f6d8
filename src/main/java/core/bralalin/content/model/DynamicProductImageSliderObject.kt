/*
 * Describes a product slider whose items are filled later by a popularity strategy. build accepts
 * a component only when its strategy or backup strategy is 'popular'. getPlaceholders gives one
 * null slot per expected item, e.g. 12 for the default, so the row can be laid out before loading.
 */
package core.bralalin.content.model

import core.bralalin.search.model.ContentComponent
import core.utils.parseInt

class DynamicProductImageSliderObject(
    val strategy1: String,
    val strategy2: String? = null,
    val expectedCount: Int,
    override val anchor: String? = null,
) : ContentObject() {
    fun getPlaceholders(): List<ImageObject?> {
        return List(expectedCount) { null }
    }

    companion object {
        fun build(imageSliderAttributes: ContentComponent): ContentObject? {
            val strategy1 = imageSliderAttributes.attributeValueFrom("STRATEGY")
            val strategy2 = imageSliderAttributes.attributeValueFrom("BACKUP STRATEGY")
            if (strategy1 != "popular" && strategy2 != "popular") {
                return null
            }
            // Falls back to 12 whenever the count is missing or not a number.
            val expectedCount = imageSliderAttributes.attributeValueFrom("Total Number of Items")?.parseInt() ?: 12

            // Whatever strategies were read, the object always has 'popular' as strategy1 and no
            // backup.
            return DynamicProductImageSliderObject(
                strategy1 = "popular",
                strategy2 = null,
                expectedCount = expectedCount,
                anchor = imageSliderAttributes.anchorProperty
            )
        }
    }
}
