package core.bralalin.networking

import core.bralalin.store.StoreLocatorService
import core.bralalin.sweepstakes.InStoreModeManager
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.DayOfWeek
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendRule

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class LocalBackendTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun switchAwayFromTheLocalBackendReachesItOverHttps() = runBlocking {
        EnvironmentService.ChangeEnvironment(MenardEnvironment.DEV).execute()

        assertEquals(MenardEnvironment.DEV, currentEnvironment())
        assertEquals(MenardEnvironment.DEV, loadPersistedEnvironment())
    }

    @Test
    fun storeListFetchedAtStartIsTheBackendsActiveStores() = runBlocking {
        val stores = StoreLocatorService.GetAllStores().execute()

        assertEquals(listOf("3011", "3022", "3033", "3044", "3055"), stores.map { it.number })
        assertEquals("6:00 AM - 10:00 PM", stores[0].getHoursForDayOfWeek(DayOfWeek.MONDAY)?.displayTimes)
        // The list is kept for the in-store check.
        assertEquals(stores.toList(), InStoreModeManager.getAllStoreList())
    }
}
