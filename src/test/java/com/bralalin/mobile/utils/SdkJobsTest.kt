/*
 * Checks the HTTP client's token headers and the device-risk SDK's start against a stub backend.
 * cartMeta sends one cart request on a new client each time, so each test can read the headers
 * that actually went out.
 */
package com.bralalin.mobile.utils

import app.diagnostics.TaskRunner
import com.bralalin.mobile.utils.accertify.Initiate
import core.bralalin.cart.CartService
import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.createHttpClient
import core.bralalin.networking.deviceTransactionId
import core.bralalin.networking.settings
import core.bralalin.utils.Flavors
import core.bralalin.utils.initialize
import core.bralalin.utils.updateutils.FeatureFlagName
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.request
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.BackendRule
import stubs.server.noFirebase

/**
 * The outside SDKs' jobs, as the app's Application starts them: the tokens that the app's
 * requests carry (X-D-Token from the bot-protection source, the device-risk transaction id) and
 * the device-risk start, against the local backend.
 */
@RunWith(RobolectricTestRunner::class)
class SdkJobsTest {
    @get:Rule
    val backend = BackendRule()

    @Before
    fun pointAtBackend() {
        // Each test's backend has its own address, so the services are pointed at it before any
        // request.
        settings.putString("localUrl", backend.server.url)
    }

    /** A cart request on the services' client, as the cart requests send it. */
    private fun cartMeta(): HttpResponse = runBlocking {
        // use closes the client after this single request.
        createHttpClient().use { client ->
            client.get { with(CartService) { configureEnvironment().appendPath("/ShoppingCartService/v2/cart/meta") } }
        }
    }

    @Test
    fun requestsGoOutWhenTheTokenSourcesHaveNoToken() {
        val response = cartMeta()

        assertEquals(200, response.status.value)
        assertNull(response.request.headers["X-D-Token"])
        // The flag is global, so the test turns it back off after checking the id with it on.
        FeatureFlagName.enableAccertify.setEnabled(true)
        assertEquals("NO-DEVICE-INFO", runBlocking { deviceTransactionId() })
        FeatureFlagName.enableAccertify.setEnabled(false)
        assertNull(runBlocking { deviceTransactionId() })
    }

    @Test
    fun aHostKeepsItsLastTokenWhenTheSourceFails() {
        // The token source yields "first" and then null; removeFirstOrNull keeps returning null
        // once the queue is empty.
        val tokens = ArrayDeque(listOf("first", null))
        initialize(MenardEnvironment.LOCAL, { null }, { tokens.removeFirstOrNull() }, { null }, { "visitor" }, { _, _ -> }, noFirebase, Flavors.GENERAL)

        assertEquals("first", cartMeta().request.headers["X-D-Token"])
        // The second request still carries "first", even though the source now returns null.
        assertEquals("first", cartMeta().request.headers["X-D-Token"])
    }

    @Test
    fun theApplicationStartsTheDeviceRiskSdk() {
        // Waits for every child job of Initiate, so the start that the Application launched has
        // finished.
        runBlocking { Initiate.coroutineContext.job.children.toList().forEach { it.join() } }

        // The SDK's runner must hold the Application itself, not some other context.
        assertSame(RuntimeEnvironment.getApplication(), TaskRunner.context)
    }
}
