/*
 * Turns the backend's content JSON into the objects the home page lays out. The home entry is read
 * from the stub backend's content data under the home category's id, decoded into a
 * ContentResponse with a lenient Json, and laid out with buildContentObjects at the extra-small
 * size. One test walks the stored home page and pins the kind and order of every object. The other
 * decodes a one-component inline string to show that a style holding only a color sets the text's
 * color.
 */
package core.bralalin.content

import core.bralalin.content.model.ImageObject
import core.bralalin.content.model.ImageSliderObject
import core.bralalin.content.model.PlaceholderObject
import core.bralalin.content.model.ResponsiveSize
import core.bralalin.content.model.RowObject
import core.bralalin.content.model.TextObject
import core.bralalin.search.model.Categories
import core.bralalin.search.model.ContentResponse
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.Backend

/** The home page's content, as the backend sends it, laid out into the objects the page shows. */
@RunWith(RobolectricTestRunner::class)
class HomeContentLayoutTest {
    /**
     * Unknown keys are ignored, so fields in the backend's JSON that the model does not declare do
     * not fail decoding.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun componentsBecomePlaceholdersTextsImagesRowsAndSliders() {
        // getValue throws if the content data has no entry under the home id, and the !! fails the
        // test if that id is null.
        val home = Backend().data("content").jsonObject.getValue(Categories.HOME.id!!)
        val objects = json.decodeFromJsonElement(ContentResponse.serializer(), home)
            .buildContentObjects(ResponsiveSize.XS)

        // The quick-pay card (MBAP) is added in front of the store card the content places.
        assertEquals(listOf("MBAP", "MyStore"), objects.take(2).map { (it as PlaceholderObject).placeholderType })
        // Exactly five objects follow the two placeholders, so indices 2 to 6 are a text, an
        // image, a row, a slider and a text. The casts below at indices 3, 4 and 5 depend on this
        // order.
        assertEquals(
            listOf(TextObject::class, ImageObject::class, RowObject::class, ImageSliderObject::class, TextObject::class),
            objects.drop(2).map { it::class },
        )
        assertEquals("/c-5100.html", (objects[3] as ImageObject).url)
        // Two half-width images share one row.
        assertEquals(listOf("Lumber", "Grills"), (objects[4] as RowObject).items.map { (it as ImageObject).text })
        assertEquals(listOf("1000287", "1000386", "1000441"), (objects[5] as ImageSliderObject).ids)
    }

    @Test
    fun aTextStyledWithOnlyItsColorTakesThatColor() {
        val content = """{"containerDTOs":[{"componentDTOs":[{"attributeType":"Text","attributeValues":{"TEXT":"Fall sale","STYLE":"color: #ff0000"}}]}]}"""
        val text = json.decodeFromString(ContentResponse.serializer(), content)
            .buildContentObjects(ResponsiveSize.XS).single() as TextObject

        // The color's red, green and blue channels are compared as ints. A null color yields null,
        // which fails against the list.
        assertEquals(listOf(255, 0, 0), text.color?.run { listOf(red, green, blue) })
    }
}
