/*
 * Exercises the settings requests of a signed-in account against the local backend and checks what
 * the backend's Messaging state holds afterwards. Before every test the setup signs out and then
 * signs the same account back in. Each test reads or seeds the Messaging state through one getter,
 * so the client's requests and the backend's record are compared directly.
 */
package core.bralalin.account

import core.bralalin.contactus.BugReportService
import core.bralalin.contactus.ContactService
import core.bralalin.messsagecenter.PushService
import core.bralalin.messsagecenter.model.PushPreferences
import core.bralalin.networking.TestApplication
import core.bralalin.preferencecenter.PreferenceCenterService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendRule
import stubs.server.routes.Messaging

/**
 * The settings screens' requests (e-mail preference center, push registration, contact us, bug
 * report) through the app's own request classes against the local backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class SettingsRequestsTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * A getter, so each use looks the Messaging state up on the backend again instead of keeping
     * one read from when the test class was built.
     */
    private val messaging get() = backend.server.backend.state { Messaging() }

    @Before
    fun signIn() = runBlocking {
        backend.initializeApp()
        // Signing out first means every test begins from the same signed-in account, whatever the
        // previous test left in the account manager.
        AccountManager.signOut()
        AuthenticationService.GetAccountSecure("pat.doe@mail.example", "Password1!").execute()
        // Unit is the block's last value so the method returns nothing, as JUnit requires of a
        // @Before method; otherwise the function would return the sign-in result.
        Unit
    }

    @Test
    fun theEmailPreferencesShowTheSubscribersOwnChoices() = runBlocking {
        // first throws if no preference has the weeklyAd element id, which fails the test before
        // any assertion runs.
        val weeklyAd = PreferenceCenterService.GetPreferences().execute().defaultValues.keys.first { it.elementId == "weeklyAd" }
        assertTrue(weeklyAd.isOn)

        // (The app saves choices with PATCH, which the JVM's HttpURLConnection under Robolectric
        // refuses; the backend is given the saved choice directly.)
        messaging.subscribers["pat.doe@mail.example"] = mutableMapOf(weeklyAd.patchPath to "false")

        val saved = PreferenceCenterService.GetPreferences().execute().defaultValues.keys.first { it.elementId == "weeklyAd" }
        assertFalse(saved.isOn)
    }

    @Test
    fun theSignedInDeviceRegistersForPushWithItsAccount() = runBlocking {
        val preferences = PushPreferences("device-1", "token-1", "3011", AccountManager.guestAccountId, 1L)

        PushService.PushTokenPreferences(preferences, true).execute()

        // The device's stored fields are JSON values, so toString keeps their quotes, and trim
        // removes them before comparing.
        assertEquals("880001", messaging.devices.getValue("device-1")["guestAccountId"].toString().trim('"'))
    }

    @Test
    fun aContactMessageAboutAnotherSubjectIsSentWithItsOwnSubject() = runBlocking {
        val response = ContactService.ContactUs(
            "General Inquiry", "Pat", "Doe", "pat.doe@mail.example", "7155550199", null, null, null, "WI",
            "54701", "US", "other", "Gift wrapping", "Do you wrap gifts?", null, emptyList()
        ).execute()

        assertTrue(response.success)
        val sent = messaging.contactMessages.single()
        assertEquals("\"Gift wrapping\"", sent["subject"].toString())
        // The form's state was given as WI, yet the sent message is expected to carry NA for this
        // subject.
        assertEquals("\"NA\"", sent["state"].toString())
        assertEquals("\"Do you wrap gifts?\"", sent["comment"].toString())
    }

    @Test
    fun aBugReportIsSentUnlessItLooksLikeSpam() = runBlocking {
        BugReportService.SendBugReport("asdf asdf").execute()
        // The spam-like text must leave the list empty, so the second report is the only one
        // stored and single holds.
        assertTrue(messaging.bugReports.isEmpty())

        BugReportService.SendBugReport("The store map page stays blank after picking my store today").execute()
        assertTrue(messaging.bugReports.single().contains("The store map page stays blank"))
    }
}
