/*
 * Models one node of a nested page-content tree: a type string, an attribute map and child nodes,
 * which can be parcelled and serialized. The type string is resolved lazily to a ContentType. That
 * type drives both the grid column span for a screen size and the mapping to a ContentObject.
 */
package core.bralalin.search.model

import android.os.Parcelable
import core.bralalin.content.model.ContentObject
import core.bralalin.content.model.DynamicProductImageSliderObject
import core.bralalin.content.model.GeneratedAnswerObject
import core.bralalin.content.model.ImageObject
import core.bralalin.content.model.ImageSliderObject
import core.bralalin.content.model.PlaceholderObject
import core.bralalin.content.model.ResponsiveSize
import core.bralalin.content.model.TextObject
import core.bralalin.search.model.ContentType.*
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ContentComponent(
    val attributeType: String,
    val attributeValues: Map<String, String> = emptyMap(),
    val childComponentDTOs: List<ContentComponent> = emptyList(),
) : Parcelable {
    /**
     * Lazy, so the lookup over all entries runs at most once. It is null when attributeType
     * matches no typeName.
     */
    val contentType by lazy { ContentType.entries.find { it.typeName == attributeType } }

    fun attributeValueFrom(vararg attributeNames: String) = attributeValueFromList(attributeNames.toList())
    fun attributeValueFromList(attributeNameList: List<String>) =
        attributeValues.entries.find { attributeNameList.contains(it.key.uppercase()) }?.value
    /**
     * Reads ANCHOR from the first child whose type is ANCHOR. It is null if no such child exists.
     */
    val anchorProperty get() = childComponentDTOs.find { it.contentType == ANCHOR }?.attributeValueFrom("ANCHOR")


    fun getColumnSpan(currentSize: ResponsiveSize, defaultSpan: Int = 12): Int {
        // Only the exact string "true" hides the component at this size.
        if ("true" == attributeValues["${currentSize.name} Hidden"]) return HIDDEN
        // These types always take the full 12 columns, whatever their span attributes say.
        return if (contentType == SLIDER || contentType == SLIDESHOW || contentType == GENERATED_ANSWER || attributeType.startsWith("Expandable - ") || contentType == PLACEHOLDER || contentType == RECOMMENDATIONS_SLIDER)
            12
        else {
            // Walks down from the current size to the smallest one until a column span is set
            for (ordinal in currentSize.ordinal downTo 0) {
                val descendingSize = ResponsiveSize.entries[ordinal]
                val spanValue = attributeValues["${descendingSize.name} Column Span"]
                if ("auto" == spanValue) return defaultSpan
                // A zero, negative or non-numeric span falls through to the next smaller size. For
                // example, span "4" with offset "2" gives 4 + 2*2 = 8.
                spanValue?.toIntOrNull()?.takeIf { it.toInt() > 0 }?.let { span ->
                    return span.toInt() + (attributeValues["${descendingSize.name} Column Offset"]?.toIntOrNull() ?: 0) * 2
                }
            }
            // Reached when no size down to the smallest has a usable span.
            defaultSpan
        }
    }

    fun toContentObject(pageId: String?): ContentObject? = when (contentType) {
        HEADER_BAR, TEXT, TEXT_EXPAND, TEXT_CUSTOM, TEXT_INFO, TEXT_EXPAND_HEAD, TITLE, TEXT_WITH_TITLE -> TextObject.build(
            this,
            pageId
        )
        IMAGE, IMAGE_EXPAND, VIDEO_EXPAND, IMAGE_EXPAND_HEAD, VIDEO, SLIDER_IMAGE, SLIDER_PRODUCT, SLIDESHOW_IMAGE, SLIDESHOW_VIDEO, VIDEO_GIF, SLIDESHOW_GIF, IMAGE_LINK -> ImageObject.build(
            this,
            pageId
        )
        SLIDESHOW, SLIDER -> ImageSliderObject.build(this, pageId)
        // Anchors, lightboxes and unresolved types produce no object.
        ANCHOR, LIGHTBOX, null, -> null
        PLACEHOLDER -> PlaceholderObject(this)
        RECOMMENDATIONS_SLIDER -> DynamicProductImageSliderObject.build(this)
        GENERATED_ANSWER -> GeneratedAnswerObject.build(this)
    }

    companion object {
        private const val HIDDEN = -1
    }
}
