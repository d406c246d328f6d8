/*
 * Holds an image resource, a discount text and an optional Categories link, which defaults to
 * null.
 */
package core.bralalin.products.model.pricing

import core.bralalin.search.model.Categories
import dev.icerock.moko.resources.ImageResource

class AdditionalDiscount(val imageResource: ImageResource, val discountText: String, val categoryLink: Categories? = null)
