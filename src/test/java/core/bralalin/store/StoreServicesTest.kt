package core.bralalin.store

import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.TestApplication
import core.bralalin.networking.currentEnvironment
import core.bralalin.networking.settings
import core.bralalin.store.model.StoreAddress
import core.bralalin.store.model.StoreDetails
import core.bralalin.storemapping.StoreMapService
import core.bralalin.sweepstakes.InStoreModeManager
import core.bralalin.weeklyads.WeeklyAdsService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendRule
import stubs.server.routes.StoreMaps

/**
 * The store, store map and weekly ad requests, through the app's request classes and client,
 * against the local backend (the weekly ads name the flyer service's own host, which LOCAL sends
 * there too).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class StoreServicesTest {
    @get:Rule
    val backend = BackendRule()

    @Before
    fun pointAtLocalBackend() {
        settings.putString("localUrl", backend.server.url)
        currentEnvironment = MenardEnvironment.LOCAL
        StoreManager.clearState(null)
    }

    @Test
    fun zipFindsTheStoreThatBecomesMyStoreWithItsHours() = runBlocking {
        val found = StoreLocatorService.GetStoresBasedOnText("54701", false).execute()
        assertEquals("3011", found.first().number)
        // The lookup is kept for the in-store check.
        assertEquals(found.map { it.number }, InStoreModeManager.getAllStoreList()?.map { it.number })

        StoreManager.setMyStore(found.first())
        assertTrue(StoreManager.hasSelectedStore())
        assertEquals("3011", StoreManager.storeNumber)
        // Details of my store refresh the stored details.
        val details = StoreDetailsService.GetStoreDetails("3011").execute()
        assertEquals(details, StoreManager.currentStore)
        assertTrue(StoreDetailsService.GetHolidayHours("3011").execute().isNotEmpty())
        // No holiday hours is an empty list.
        assertTrue(StoreDetailsService.GetHolidayHours("3033").execute().isEmpty())
    }

    @Test
    fun aUserAtOneOfElevenStoresOnOneLatitudeIsInThatStore() {
        InStoreModeManager.saveStores((1..11).map { StoreDetails(number = "31${it + 10}", name = "Store $it", address = StoreAddress(latitude = 44.8, longitude = -91.0 - it * 0.1)) })
        assertEquals("3117", InStoreModeManager.findStoreAt(44.8, -91.7)?.number)
    }

    @Test
    fun textWithNeitherZipNorStateIsRefused() {
        val refused = runCatching { StoreLocatorService.GetStoresBasedOnText("somewhere", false) }
        assertTrue(refused.exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun myStoreGoneFromTheBackendIsForgotten() = runBlocking {
        StoreManager.setMyStore(StoreDetails(number = "3999", name = "Closed"))
        assertTrue(runCatching { StoreDetailsService.GetStoreDetails("3999").execute() }.isFailure)
        assertNull(StoreManager.currentStore)
        assertEquals("3598", StoreManager.storeNumber)
    }

    @Test
    fun productLocationIsFoundOnTheFloorMapAndReported() = runBlocking {
        val maps = StoreMapService.GetSVGStoreMaps("3011").execute()
        assertEquals(listOf("Main Floor", "Outside Yard"), maps.map { it.displayName })

        val location = StoreMapService.GetProductStoreLocation("3011", "1000177").execute()
        assertEquals("Aisle 12 Section B", location.displayLocation?.longLocation)
        assertEquals(0, location.defaultFloorIndex)
        // The report goes out after the location was found.
        Thread.sleep(500)
        assertEquals(listOf("1000177"), backend.server.backend.state { StoreMaps(backend.server.backend) }.reported["3011"])
    }

    @Test
    fun myStoresFlyersAndAFlyersItems() = runBlocking {
        val flyers = WeeklyAdsService.WeeklyAdListRequest("3011", "54701", true).execute()
        assertEquals("7001", flyers.first().id)

        val items = WeeklyAdsService.FlyerInformationRequest(flyers.first()).execute()
        // An item's page address names the product it opens.
        assertEquals("5021000177", items.first().productIdentifier)

        // The flyer page reads the flyer's pages from its address as given: an area over each item.
        val sfml = java.net.URL(requireNotNull(flyers.first().sfmlUrl)).readText()
        assertTrue(items.all { "item-id=\"${it.id}\"" in sfml })
    }

    @Test
    fun aStoreWithoutFlyersIsAnError() {
        val none = runCatching { runBlocking { WeeklyAdsService.WeeklyAdListRequest("3999", "54701", true).execute() } }
        assertTrue(none.isFailure)
    }
}
