/*
 * Models one image, or a looping video, inside page content; it is built from a ContentComponent's
 * attributes and passed between Android components as a Parcelable. The companion's build reads
 * the link, item id, path, alt text, size and caption attributes, cleans each one, and drops the
 * image when it has neither an item id nor a path. Derived getters then work only from the stored
 * values. Parcel writing and reading must keep the same field order.
 */
package core.bralalin.content.model

import android.os.Parcel
import android.os.Parcelable
import core.bralalin.networking.resolveImageUrl
import core.bralalin.search.model.ContentComponent
import core.bralalin.search.model.ContentType
import core.utils.accessibleText
import core.utils.collapseWhitespace
import core.utils.hasText
import core.utils.htmlToPlainText
import core.utils.normalizeUrl
import core.utils.parseInt

data class ImageObject(
    val imagePath: String? = null,
    val itemId: String? = null,
    val contentDescription: String? = null,
    val imageSize: List<String> = emptyList(),
    val product: Boolean,
    val url: String? = null,
    val text: String? = null,
    override val anchor: String? = null
) : ContentObject(), Parcelable {
    /**
     * Resolved on first access and cached; a null path stays null.
     */
    val fullImagePath: String? by lazy { imagePath?.resolveImageUrl() }

    val htmlText get() = text?.htmlToPlainText()
    /**
     * IMAGE DATA is split on "|", so the first entry is the width and the last is the height; with
     * a single entry both read the same value.
     */
    val imageHeight get() = imageSize.lastOrNull()?.parseInt()
    val imageWidth get() = imageSize.firstOrNull()?.parseInt()

    /**
     * Copy without a caption: the caption becomes the description when none was given, so the text
     * is not lost.
     */
    val withNoText
        get() = copy(
            contentDescription = contentDescription ?: text,
            text = null
        )

    /**
     * Scales the stored ratio to the given width, e.g. sizes 400|300 and width 200 give 300 / 400
     * * 200 = 150; null when either dimension is missing or fails to parse.
     */
    fun heightForWidth(width: Int) = imageHeight?.let { height ->
        imageWidth?.let { imageWidth ->
            (height.toDouble() / imageWidth.toDouble() * width.toDouble()).toInt()
        }
    }

    val isClickable get() = url.hasText()
    val isVideoGif get() = fullImagePath?.endsWith(".mp4") == true

    class Creator : Parcelable.Creator<ImageObject> {
        /**
         * Reads fields in exactly the order writeToParcel writes them; the product flag travels as
         * 1 or 0.
         */
        override fun createFromParcel(parcel: Parcel) = ImageObject(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList()!!,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<ImageObject>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(imagePath)
        writeString(itemId)
        writeString(contentDescription)
        writeStringList(imageSize)
        writeInt(if (product) 1 else 0)
        writeString(url)
        writeString(text)
        writeString(anchor)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageObject> = Creator()

        fun build(imageAttrs: ContentComponent, baseUrl: String?): ImageObject? {
            // Videos are recognised by the suffix of their attribute type and take their link and
            // path from different attributes than images do.
            val isVideo = imageAttrs.attributeType.endsWith(ContentType.VIDEO_GIF.typeName)

            val linkAttributeValue = if (isVideo) {
                imageAttrs.attributeValueFrom("LINK URL")
            } else if (imageAttrs.childComponentDTOs.any { it.contentType == ContentType.LIGHTBOX }) {
                // A lightbox child supplies the link, even when it has no path
                imageAttrs.childComponentDTOs
                    .firstOrNull { it.contentType == ContentType.LIGHTBOX }
                    ?.attributeValueFrom("PATH")
            } else {
                imageAttrs.attributeValueFrom("URL", "VIDEO URL", "LINK URL")
            }

            // Spaces and escaped ampersands are put into URL form before the platform links are
            // processed.
            val linkUrl = linkAttributeValue
                ?.replace(" ", "%20")
                ?.replace("&amp;", "&")
                ?.stripPlatformLinks()
                ?.parseAnchorTag(baseUrl)

            val itemId = imageAttrs.attributeValueFrom("ITEM ID")

            // Without a link, fall back to the product page of the item
            val anchor = linkUrl
                ?: itemId?.let { "/p-${it}.htm" }

            val imagePathAttributeValue = imageAttrs.attributeValueFromList(
                if (isVideo) {
                    listOf("VIDEO URL")
                } else {
                    listOf("PATH", "IMAGE PATH", "POSTER URL", "EXPANDED IMAGE URL")
                }
            )
            val imagePath = imagePathAttributeValue
                ?.replace(" ", "%20")
                ?.replace("&amp;", "&")
                ?.normalizeUrl()

            val contentDescription = imageAttrs.attributeValueFrom("ALT DESCRIPTION")
                ?.accessibleText()
                ?.normalizeUrl()

            val imageSizeStr = imageAttrs.attributeValueFrom("IMAGE DATA")
            // Missing size data gives an empty list, which leaves width and height null.
            val imageSize = imageSizeStr?.split("|") ?: emptyList()

            val text = imageAttrs.attributeValueFrom("CAPTION", "TEXT")
                ?.sanitizePlatformLinks()
                ?.parseAnchorTagFromText(baseUrl)
                ?.collapseWhitespace()

            val imageAnchor = imageAttrs.anchorProperty

            // Whether this is a product depends only on the item id having text, not on where the
            // link came from.
            val product = itemId.hasText()

            val image = ImageObject(
                imagePath = imagePath,
                itemId = itemId,
                contentDescription = contentDescription,
                imageSize = imageSize,
                product = product,
                url = anchor,
                text = text,
                anchor = imageAnchor
            )

            // Plain images without a path are dropped, but a product image is kept without one and
            // still carries its product-page url.
            return if (!image.product && image.imagePath == null) {
                null
            } else {
                image
            }
        }
    }
}
