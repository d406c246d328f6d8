/*
 * Checks that ChangeEnvironment switches the active environment and persists it, and that a later
 * start for another build returns and applies that persisted override. A change to the environment
 * already active persists nothing. A change while the current server cannot be reached throws,
 * leaving both the active environment and the persisted value untouched.
 */
package core.bralalin.networking

import core.bralalin.utils.Flavors
import core.bralalin.utils.initialize
import core.utils.CoreApplication
import java.net.ConnectException
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.noFirebase

/** The shared code's base application, as the app's own Application extends it. */
class TestApplication : CoreApplication()

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class EnvironmentServiceTest {

    /** A start of the app built for [build]; returns the persisted override. */
    private fun start(build: MenardEnvironment) =
        initialize(build, { null }, { null }, { null }, { "visitor" }, { _, _ -> }, noFirebase, Flavors.GENERAL)

    /**
     * The request suspends, so it runs blocking here, and any exception it throws reaches the
     * caller.
     */
    private fun change(to: MenardEnvironment) = runBlocking { EnvironmentService.ChangeEnvironment(to).execute() }

    @Test
    fun changeIsPersistedAndTheNextStartReadsItBack() {
        start(MenardEnvironment.DEV)

        change(MenardEnvironment.PROD)
        assertEquals(MenardEnvironment.PROD, currentEnvironment())

        // On the next start the persisted override wins over the build's own environment.
        assertEquals(MenardEnvironment.PROD, start(MenardEnvironment.DEV))
        assertEquals(MenardEnvironment.PROD, currentEnvironment())
    }

    @Test
    fun changeToTheActiveEnvironmentChangesNothing() {
        start(MenardEnvironment.PROD)

        change(MenardEnvironment.PROD)

        assertNull(loadPersistedEnvironment())
        assertNull(start(MenardEnvironment.PROD))
        assertEquals(MenardEnvironment.PROD, currentEnvironment())
    }

    @Test
    fun changeIsRefusedWhenTheCurrentServerCannotBeReached() {
        // Binding port 0 and then closing the socket yields a free port nothing listens on, so
        // connecting to it is refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        settings.putString("localUrl", "http://127.0.0.1:$closedPort")
        start(MenardEnvironment.LOCAL)

        assertThrows(ConnectException::class.java) { change(MenardEnvironment.DEV) }

        assertEquals(MenardEnvironment.LOCAL, currentEnvironment())
        assertNull(start(MenardEnvironment.LOCAL))
    }
}
