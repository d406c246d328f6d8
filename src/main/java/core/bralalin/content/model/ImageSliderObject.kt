/*
 * Groups the images of one content component into a slider or a pager, and turns a lightweight
 * product into a captioned product image. build converts each child, keeps only images, and picks
 * the result by count and component type. buildProduct writes the caption into a StringBuilder and
 * shortens the title to make room for the price.
 */
package core.bralalin.content.model

import core.bralalin.products.model.ProductLite
import core.bralalin.search.model.ContentComponent
import core.bralalin.search.model.ContentType
import core.utils.accessibleText
import core.utils.hasText
import core.utils.stripHtml

class ImageSliderObject(
    val images: List<ImageObject>,
    override val anchor: String?
) : ContentObject() {

    override fun equals(other: Any?): Boolean = if (other is ImageSliderObject) {
        images == other.images
    } else {
        false
    }

    override fun hashCode(): Int = images.hashCode()

    val ids
        get() = images
            .mapNotNull { it.itemId }

    /**
     * Also true for an empty list.
     */
    val isProductsRow get() = images.all { it.product }

    companion object {
        fun build(
            imageSliderAttributes: ContentComponent,
            baseUrl: String?
        ): ContentObject? {
            // Any type other than SLIDER produces a pager.
            val isPager = imageSliderAttributes.contentType != ContentType.SLIDER

            val imageObjects = imageSliderAttributes
                .childComponentDTOs
                .map { it.toContentObject(baseUrl) }
                .filterIsInstance<ImageObject>()

            return when {
                imageObjects.isEmpty() -> null
                // A single image with a path is returned alone; a single product image without a
                // path still becomes a pager or slider.
                imageObjects.size == 1 && imageObjects[0].imagePath.hasText() -> imageObjects[0]
                isPager -> {
                    // Pager images lose their caption, which moves into the description when that
                    // was empty.
                    val images = imageObjects
                        .map { it.withNoText }

                    ImagePagerObject(
                        images = images,
                        anchor = imageSliderAttributes.anchorProperty
                            ?: imageObjects.firstNotNullOfOrNull { it.anchor }
                    )
                }
                else -> ImageSliderObject(
                    images = imageObjects,
                    anchor = imageSliderAttributes.anchorProperty
                        ?: imageObjects.firstNotNullOfOrNull { it.anchor }
                )
            }
        }

        fun buildProduct(
            product: ProductLite
        ): ImageObject? = with(StringBuilder()) {
            // The title is cut to leave room for the price: with a price and a 70-character title,
            // the first 48 characters are kept, trimmed, and followed by an ellipsis. This block
            // returns the untruncated title.
            val title = (product.formattedTitle?.stripHtml()).let { title ->
                val maxLength = if (product.displayPrice == null) {
                    59
                } else {
                    51
                }

                if (title == null) {
                    null
                } else if (title.length > maxLength) {
                    append(title.substring(0, maxLength - 3).trim())
                    append("\u2026")
                    title
                } else {
                    append(title)
                    title
                }
            }

            product.displayPrice?.let { price ->
                append("\n")
                append(price)
            }

            // Without an image, no object is made.
            val image = product.image ?: return null

            return ImageObject(
                imagePath = image,
                itemId = product.itemId,
                contentDescription = "${title?.accessibleText().orEmpty()} ${product.displayPrice.orEmpty()}".trim(),
                imageSize = emptyList(),
                product = true,
                url = product.productUrl,
                text = toString(),
                anchor = null
            )
        }
    }
}
