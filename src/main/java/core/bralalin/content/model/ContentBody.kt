/*
 * Holds a screen's content objects with the store number, load time and size they were built for,
 * and builds them from a navigation response. generateContent turns the response's content into
 * objects at the size from sizeProvider. It drops a leading text block that repeats the title,
 * logs poor image alt text, and may append a rebate disclaimer. The instance methods then read
 * that list for the item ids, the visible objects, the dynamic sliders, and whether the page can
 * render before its first image.
 */
package core.bralalin.content.model

import core.bralalin.managedverbiage.ManagedVerbiage
import core.bralalin.managedverbiage.ManagedVerbiageManager
import core.bralalin.search.model.CategoryResult
import core.bralalin.search.model.ContentResponse
import core.bralalin.search.model.NavigationResult
import core.bralalin.store.StoreManager
import core.bralalin.utils.logException
import core.utils.collapseWhitespace
import core.utils.htmlToPlainText
import kotlinx.datetime.Clock

data class ContentBody(
    val objects: List<ContentObject> = emptyList(),
    val lastLoad: Long = 0L,
    val size: ResponsiveSize = ResponsiveSize.XS,
    val storeNumber: String = StoreManager.currentStoreNumber(),
    val title: String? = null,
) {
    /**
     * Slider ids come before image ids, and distinct keeps the first occurrence, so an id found in
     * both appears once at the slider's position; images with a null itemId add nothing.
     */
    fun getAllItemIds(): List<String> {
        val fromImages = objects.filterIsInstance<ImageObject>().mapNotNull { it.itemId }
        val fromSliders = objects.filterIsInstance<ImageSliderObject>().flatMap { it.ids }
        return (fromSliders + fromImages).distinct()
    }

    fun getDisplayableObjects(): List<ContentObject> = objects.filter { !it.shouldHide }

    /**
     * Placeholders are skipped, so the answer depends on the first real object: true for an empty
     * list or any non-image, false for an ImageObject. For example, [Placeholder, Image, Text]
     * gives false.
     */
    fun getShouldLoadQuickly(): Boolean {
        val list = objects.filterNot { it is PlaceholderObject }
        return if (list.isEmpty()) {
            true
        } else {
            val first = list[0]
            first !is ImageObject
        }
    }

    fun getDynamicSliders(): List<DynamicProductImageSliderObject> {
        return objects.filterIsInstance<DynamicProductImageSliderObject>()
    }

    companion object {
        /** @param includeRebateDisclaimer appends the rebate disclaimer when the content could show rebates. */
        fun generateContent(
            response: NavigationResult,
            includeRebateDisclaimer: Boolean,
        ): ContentBody {
            val requestedSize = sizeProvider()

            val contentTitle = response.resultsTitle
            val components = response.content?.buildContentObjects(requestedSize)
            val contentObjects = components?.toMutableList() ?: mutableListOf()

            (contentObjects.getOrNull(0) as? TextObject)?.let {
                // Only the first object is checked: a TextObject whose plain text, with whitespace
                // collapsed, contains the title is removed, since the title is kept in title. A
                // null title keeps it.
                if (contentTitle != null && it.text.htmlToPlainText().collapseWhitespace().contains(contentTitle)) {
                    contentObjects.remove(it)
                }
            }

            val filteredList = contentObjects.filterIsInstance<ImageObject>()
            val altDescription = filteredList.mapNotNull { it.contentDescription }
            // These checks only log and never change the objects; they run only when categoryId is
            // set, and the else-if logs at most one problem per description.
            altDescription.forEach { altDesc ->
                if (altDesc.contains("Click Here to", true) && response.categoryId != null) {
                    logException(RuntimeException("Content ${response.categoryId} contains phrase 'Click Here to' Alt Description: $altDesc"))
                } else if (altDesc == altDesc.uppercase() && response.categoryId != null) {
                    logException(RuntimeException("Content ${response.categoryId} contains ALL-CAPS Alt Description: $altDesc"))
                }
            }

            // The disclaimer goes last, as left-aligned 12-point plain text, and is skipped when
            // the verbiage resolves to null.
            if (includeRebateDisclaimer && couldHaveRebates(contentObjects)) {
                val rebateDisclaimer = ManagedVerbiageManager.resolveVerbiage(ManagedVerbiage.REBATE_DISCLAIMER)
                rebateDisclaimer?.let { disclaimer ->
                    contentObjects.add(
                        TextObject(
                            text = disclaimer,
                            fontSize = 12f,
                            isBold = false,
                            align = HorizontalGravity.LEFT to VerticalGravity.CENTER_V
                        )
                    )
                }
            }

            val lastLoad = Clock.System.now().toEpochMilliseconds()
            val storeNumber = StoreManager.currentStoreNumber()
            return ContentBody(
                objects = contentObjects,
                lastLoad = lastLoad,
                size = requestedSize,
                storeNumber = storeNumber,
                title = contentTitle
            )
        }

        fun generateContent(
            contentResponse: ContentResponse,
            result: CategoryResult? = null,
            isSplashNode: Boolean,
        ): ContentBody {
            val response = NavigationResult(
                categoryResult = result,
                content = contentResponse
            )

            // Only categoryResult and content are given, and isSplashNode is passed as the
            // includeRebateDisclaimer flag.
            return generateContent(response, isSplashNode)
        }

        /**
         * Returns on the first match: any dynamic slider, a products-row slider, 'rebate' in any
         * case in text, image text or alt text, or a RowObject whose items match through
         * recursion.
         */
        private fun couldHaveRebates(contentObjects: List<ContentObject>): Boolean {
            for (contentObject in contentObjects) {
                when (contentObject) {
                    is DynamicProductImageSliderObject -> return true
                    is ImageSliderObject -> if (contentObject.isProductsRow) return true
                    is RowObject -> if (couldHaveRebates(contentObject.items)) return true
                    is TextObject -> if (contentObject.text.contains("rebate", ignoreCase = true)) return true
                    is ImageObject -> {
                        if (contentObject.text?.contains("rebate", ignoreCase = true) == true) return true
                        if (contentObject.contentDescription?.contains("rebate", ignoreCase = true) == true) return true
                    }
                    else -> continue
                }
            }
            return false
        }
    }

    /**
     * Equality and hash cover only storeNumber and objects, so bodies differing just in lastLoad,
     * size or title compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is ContentBody) return false
        return storeNumber == other.storeNumber && objects == other.objects
    }

    override fun hashCode(): Int {
        return 31 * storeNumber.hashCode() + objects.hashCode()
    }
}
