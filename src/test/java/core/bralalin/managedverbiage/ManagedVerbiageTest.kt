package core.bralalin.managedverbiage

import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.currentEnvironment
import core.bralalin.networking.settings
import core.bralalin.utils.updateutils.UpdateGateService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendRule

/** The managed texts: loaded from the local backend by the app's first request, kept for later runs. */
@RunWith(RobolectricTestRunner::class)
class ManagedVerbiageTest {
    @get:Rule
    val backend = BackendRule()

    @Before
    fun aFreshInstallPointedAtTheLocalBackend() {
        settings.putString("localUrl", backend.server.url)
        currentEnvironment = MenardEnvironment.LOCAL
        ManagedVerbiageInterceptor.fetchAllowed = true
        verbiageFlow.value = emptyMap()
        verbiageSettings.value.clear()
    }

    @Test
    fun theFirstRequestLoadsTheTextsAndTheNextRunReadsThemStored() = runBlocking {
        assertNull(ManagedVerbiage.REBATE_DISCLAIMER.text())

        // The update gates, fetched at start, go through the app's client with the plugin.
        UpdateGateService.GetUpdateGates().execute()
        assertEquals(
            "Rebate is in the form of merchandise credit check, valid in store only.",
            ManagedVerbiage.REBATE_DISCLAIMER.text(),
        )
        // An escaped line break in a text becomes a real one.
        assertEquals(
            "Message and data rates may apply.\nReply STOP to cancel, HELP for help.",
            ManagedVerbiage.SMS_TERMS.getText(),
        )

        // The next run starts with nothing live and reads the stored texts.
        verbiageFlow.value = emptyMap()
        assertEquals("Never share your card security code.", ManagedVerbiage.ACCOUNT_INFO_CVV_WARNING.text())
    }
}
