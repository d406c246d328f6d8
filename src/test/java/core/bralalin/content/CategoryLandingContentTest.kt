package core.bralalin.content

import core.bralalin.content.model.ContentBody
import core.bralalin.content.model.ImageObject
import core.bralalin.content.model.ImageSliderObject
import core.bralalin.content.model.TextObject
import core.bralalin.managedverbiage.ManagedVerbiageInterceptor
import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.currentEnvironment
import core.bralalin.networking.settings
import core.bralalin.search.CategoryAndSearchService
import core.bralalin.utils.updateutils.UpdateGateService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendRule

/** A category landing page: its content from the local backend, laid out with the rebate disclaimer its sliders call for. */
@RunWith(RobolectricTestRunner::class)
class CategoryLandingContentTest {
    @get:Rule
    val backend = BackendRule()

    @Before
    fun pointAtTheLocalBackend() {
        settings.putString("localUrl", backend.server.url)
        currentEnvironment = MenardEnvironment.LOCAL
        ManagedVerbiageInterceptor.fetchAllowed = true
    }

    @Test
    fun theGardenPageShowsItsImageAndProductSliderWithTheRebateDisclaimer() = runBlocking {
        // The start's first request loads the managed texts.
        UpdateGateService.GetUpdateGates().execute()

        val page = CategoryAndSearchService.GetCategoryById("5300").execute()
        val body = ContentBody.generateContent(page, true)

        assertEquals("Garden", body.title)
        // The leading title repeats the page's title and is dropped.
        assertEquals(listOf(ImageObject::class, ImageSliderObject::class, TextObject::class), body.objects.map { it::class })
        assertEquals(listOf("1000287", "1000386"), body.getAllItemIds())
        assertEquals(
            "Rebate is in the form of merchandise credit check, valid in store only.",
            (body.objects.last() as TextObject).text,
        )
    }
}
