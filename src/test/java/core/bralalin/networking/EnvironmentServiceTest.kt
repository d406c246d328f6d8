package core.bralalin.networking

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import core.utils.CoreApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The shared code's base application, as the app's own Application extends it. */
class TestApplication : CoreApplication()

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class EnvironmentServiceTest {
    private fun storedOverride() = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("environment", Context.MODE_PRIVATE)
        .getString("environment", null)

    @Test
    fun changeIsPersistedAndReadBackAtTheNextStart() {
        currentEnvironment = MenardEnvironment.DEV

        runBlocking { EnvironmentService.ChangeEnvironment(MenardEnvironment.PROD).execute() }

        assertEquals(MenardEnvironment.PROD, currentEnvironment())
        assertEquals("PROD", storedOverride())
        // What initialize() reads at the next start
        assertEquals(MenardEnvironment.PROD, loadPersistedEnvironment())
    }

    @Test
    fun changeToTheActiveEnvironmentChangesNothing() {
        currentEnvironment = MenardEnvironment.PROD

        runBlocking { EnvironmentService.ChangeEnvironment(MenardEnvironment.PROD).execute() }

        assertEquals(MenardEnvironment.PROD, currentEnvironment())
        assertNull(storedOverride())
        assertNull(loadPersistedEnvironment())
    }
}
