/*
 * Models a search content response that can be parceled and serialized as a list of containers of
 * components. Containers with no components are ignored, and buildContentObjects flattens the rest
 * into content objects for a screen size. Both lazy properties read the XS build and are computed
 * once per instance.
 */
package core.bralalin.search.model

import android.os.Parcel
import android.os.Parcelable
import core.bralalin.content.model.ContentObject
import core.bralalin.content.model.ImagePagerObject
import core.bralalin.content.model.PlaceholderObject
import core.bralalin.content.model.ResponsiveSize
import core.bralalin.content.model.TextObject
import core.utils.cleanHtml
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ContentResponse(
    val templateId: String? = null,
    val categoryId: String? = null,
    val endDate: String? = null,
    val containerDTOs: List<ContentContainer> = listOf()
) : Parcelable {
    val hasGenerativeAI: Boolean
        get() = containerDTOs.any { it.componentDTOs.any { contentType -> contentType.contentType == ContentType.GENERATED_ANSWER } }

    val validContainers: List<ContentContainer>
        get() = containerDTOs.filter { it.componentDTOs.isNotEmpty() }

    val searchCategoryHeaders: List<SearchHistoryItem> by lazy {
        buildContentObjects(ResponsiveSize.XS).filterIsInstance<TextObject>()
            .map { textObject ->
                val regex = """(\s|&#\d+;)*<a\s+(?:[^>]*?\s+)?href=(["'])(.*)["']\s*>(.*)</a>(\s|&#\d+;)*""".toRegex()

                regex.find(textObject.text.cleanHtml())?.let {
                    // Groups 1 and 2 are skipped, so url is the href value and q is the link text;
                    // text objects with no match give null, are dropped below, and pass link text
                    // first to SearchHistoryItem.
                    val (_, _, url, q) = it.destructured
                    url to q
                }
            }.mapNotNull { it?.let { pair -> SearchHistoryItem(pair.second, pair.first) } }
    }

    val dynamicContentDisplayPrompt: String? by lazy {
        buildContentObjects(ResponsiveSize.XS).let {
            // A prompt exists only when the XS build yields exactly one object, a TextObject whose
            // text has no closing anchor tag; otherwise it is null.
            if (it.size == 1) {
                when (it[0]) {
                    is TextObject -> (it[0] as TextObject).text.takeIf { it?.contains("</a>") != true }
                    else -> null
                }
            } else null
        }
    }

    fun buildContentObjects(currentSize: ResponsiveSize) = mutableListOf<ContentObject>().apply {
        addAll(validContainers.flatMap { it.buildContentObjects(currentSize, categoryId) })
    }.toMutableList().apply {
        // NOTE: Hardcoded to add MBAP & MyStore placeholders if it's not there
        if (categoryId == Categories.HOME.id) {
            // This snapshot is taken before any insert, and both inserts go to index 0, so when
            // both are missing the list begins MyStore, MBAP.
            filterIsInstance<PlaceholderObject>().let {
                if (!it.any { it.placeholderType == "MBAP" }) {
                    add(0, PlaceholderObject("MBAP"))
                }

                if (!it.any { it.placeholderType == "MyStore" }) {
                    add(0, PlaceholderObject("MyStore"))
                }
            }
        }

        // Only the first image pager is replaced, by a copy that shows details; -1 means there is
        // none and nothing changes.
        indexOfFirst { it is ImagePagerObject }.let {
            if (it > -1) set(
                it,
                (this[it] as ImagePagerObject).copy(showDetails = true)
            )
        }
    }
}
