/*
 * Checks that an update gate fetched from the local backend refuses a matching request with the
 * gate's own message. Setup copies the backend's seed data into a temporary folder and overwrites
 * updateInfo.json with one gate on the cart service. It then starts a server over that folder,
 * points the LOCAL environment at it and sets a cart id. The test fetches the gates before calling
 * the cart, and cleanUp stops the server and resets the shared gate and cart state.
 */
package core.bralalin.utils.updateutils

import core.bralalin.cart.CartManager
import core.bralalin.cart.CartService
import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.currentEnvironment
import core.bralalin.networking.interceptor.UpdateGateException
import core.bralalin.networking.settings
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.Backend
import stubs.server.Server
import java.io.File

/** The update gates of the backend's updateInfo.xml block the requests they name, with their message. */
@RunWith(RobolectricTestRunner::class)
class UpdateGateTest {
    @get:Rule
    val data = TemporaryFolder()

    private lateinit var server: Server

    @Before
    fun aBackendThatGatesTheCart() {
        // The seed data, with a gate on the cart service in the update-gate document.
        Backend.defaultDataDir().toFile().copyRecursively(data.root)
        // This is written after the copy, so it replaces any seed file of that name.
        File(data.root, "updateInfo.json").writeText(
            """{"android":{"gates":[{"pattern":"/ShoppingCartService/","message":"Update the app to use the cart."}]}}"""
        )
        // This server runs over this folder only, so no other test sees the gate.
        server = Server.start(Backend(data.root.toPath()))
        settings.putString("localUrl", server.url)
        currentEnvironment = MenardEnvironment.LOCAL
        CartManager.setCartId("a-cart")
    }

    @After
    fun cleanUp() {
        server.stop()
        // Fetched gates stay in shared state, so resetting them keeps the cart gate from reaching
        // later tests in the same JVM.
        UpdateGateUtils.setUpdateGates(null)
        CartManager.setCartId(null)
    }

    @Test
    fun aGatedRequestIsNotSentAndGivesTheGatesMessage() = runBlocking {
        // The gates must be fetched first, because the cart request below is only checked against
        // what this call stores.
        val gates = UpdateGateService.GetUpdateGates().execute()
        assertEquals(1, gates.lazyAndroidGate.value?.gates?.size)

        // runCatching keeps the exception instead of failing the test, so both its type and its
        // message can be asserted.
        val refused = runCatching { CartService.GetCartItems().execute() }.exceptionOrNull()
        assertTrue(refused is UpdateGateException)
        assertEquals("Update the app to use the cart.", refused?.message)
    }
}
