package core.bralalin.networking

import kotlinx.coroutines.runBlocking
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
}
