package core.bralalin.weeklyads

import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.TestApplication
import core.bralalin.networking.currentEnvironment
import core.bralalin.networking.settings
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendRule

/**
 * The weekly ad requests, which name the flyer service's own host, reach the local backend in
 * LOCAL.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class WeeklyAdsServiceTest {
    @get:Rule
    val backend = BackendRule()

    @Before
    fun pointAtLocalBackend() {
        settings.putString("localUrl", backend.server.url)
        currentEnvironment = MenardEnvironment.LOCAL
    }

    @Test
    fun myStoresFlyersAndAFlyersItems() = runBlocking {
        val flyers = WeeklyAdsService.WeeklyAdListRequest("3011", "54701", true).execute()
        assertEquals("7001", flyers.first().id)

        val items = WeeklyAdsService.FlyerInformationRequest(flyers.first()).execute()
        // An item's page address names the product it opens.
        assertEquals("1000177", items.first().productIdentifier)
    }

    @Test
    fun aStoreWithoutFlyersIsAnError() {
        val none = runCatching { runBlocking { WeeklyAdsService.WeeklyAdListRequest("3999", "54701", true).execute() } }
        assertTrue(none.isFailure)
    }
}
