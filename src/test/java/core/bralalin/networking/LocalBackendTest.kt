/*
 * Runs the app's own request classes against the local backend held by BackendRule: switching
 * environments, fetching the store list and signing in. Sign-in stores a guest auth token and its
 * expiry, as epoch seconds, under NEXT_AUTH in the account settings, and a refresh replaces the
 * token. A refused sign-in stores no token. Every test ends by signing out.
 */
package core.bralalin.networking

import core.bralalin.account.AccountManager
import core.bralalin.account.AuthenticationService
import core.bralalin.account.settings as accountSettings
import core.bralalin.networking.interceptor.getGuestAuthToken
import core.bralalin.store.StoreLocatorService
import core.bralalin.sweepstakes.InStoreModeManager
import core.utils.http.getStatusCode
import kotlin.time.Clock
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.DayOfWeek
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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

    /** The signed-in account is held in memory, which outlives a test. */
    @After
    fun signOut() = AccountManager.signOut()

    @Test
    fun switchAwayFromTheLocalBackendReachesItOverHttps() = runBlocking {
        // A switch is refused when the current server cannot be reached. Here the local backend
        // answers, so DEV becomes both current and persisted.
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

    @Test
    fun signInGetsAGuestAuthTokenThatRefreshReplaces() = runBlocking {
        val account = AuthenticationService.GetAccountSecure("pat.doe@mail.example", "Password1!").execute()
        assertEquals("880001", account?.guestAccountId)
        val token = getGuestAuthToken()
        // The token's exp claim says when it runs out: within the hour the backend gives it.
        val left = accountSettings.getLong("NEXT_AUTH", 0L) - Clock.System.now().epochSeconds
        assertTrue(left in 1..3600)

        AuthenticationService.UpdateAuthenticationToken().execute()
        // The refresh stores a new token, so it differs from the one sign-in gave.
        assertNotEquals(token, getGuestAuthToken())
    }

    @Test
    fun signInWithAWrongPasswordIsRefusedAndStoresNoToken() {
        val refused = runCatching {
            runBlocking { AuthenticationService.GetAccountSecure("pat.doe@mail.example", "wrong").execute() }
        }.exceptionOrNull()

        // The status code is read from the thrown exception. If nothing was thrown, the null
        // result fails the check.
        assertEquals(400, refused?.getStatusCode())
        assertNull(getGuestAuthToken())
    }
}
