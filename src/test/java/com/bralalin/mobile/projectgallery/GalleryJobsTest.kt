package com.bralalin.mobile.projectgallery

import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.widget.EditText
import com.bralalin.mobile.AppDriver
import com.bralalin.mobile.R
import com.bralalin.mobile.TabbedActivity
import com.bralalin.mobile.wallet.choose
import com.bralalin.mobile.wallet.type
import com.bralalin.mobile.wallet.waitFor
import com.bralalin.mobile.wallet.waitUntil
import core.bralalin.account.AccountManager
import core.bralalin.account.AuthenticationService
import core.bralalin.utils.updateutils.FeatureFlagName
import core.bralalin.utils.updateutils.updateGateSettings
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendRule

/**
 * The project gallery's, rebates', sweepstakes' and debug menu's jobs, from the links the app handles and the
 * Toolbox.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class GalleryJobsTest {
    @get:Rule
    val backend = BackendRule()
    private val app = AppDriver(backend)

    @Before
    @After
    fun signedOut() = AccountManager.signOut()

    @Test
    fun aProjectLinkShowsTheProjectsDetails() {
        val tabs = app.start(link = "https://www.examplestore.com/main/pg-501.htm")
        app.waitFor(tabs, "Backyard Deck")
        assertTrue(app.text(tabs).contains("Project Details"))
    }

    @Test
    fun theRebateFormDownloadsTheFilledInForm() {
        runBlocking { AuthenticationService.GetAccountSecure("pat.doe@mail.example", "Password1!").execute() }
        val tabs = app.start(link = "https://www.examplestore.com/main/rebate-form.html")
        val form = app.follow<Activity>(tabs)
        app.type(form, "Address", "1 Lake St")
        app.type(form, "City", "Lakeside")
        app.type(form, "ZIP Code", "54701")
        app.type(form, "Phone Number", "7155550100")
        app.choose(form, R.id.region_spinner, "Wisconsin")
        app.click(form, "Get Rebate Form")
        val manager = shadowOf(form.getSystemService(DownloadManager::class.java))
        assertEquals(app.text(form).toString(), 1, manager.requestCount)
        val uri = shadowOf(manager.getRequest(0)).uri.toString()
        assertTrue(uri, uri.contains("/rebate-service/v1/rebate-form") && uri.contains("firstName=Pat") && uri.contains("state=WI"))
    }

    @Test
    fun theGiftRegistrySearchOpensTheDebugMenuOutsideProduction() {
        val tabs = app.start()
        app.click(tabs, "Toolbox")
        app.click(tabs, "Gift Registry")
        val search = app.find(tabs.window.decorView) { it.id == R.id.registry_search && it.isShown }!!
        (app.find(search) { it is EditText } as EditText).setText("BralalinDebugMenu")
        app.click(tabs, "Find")
        val menu = app.follow<Activity>(tabs)
        val shown = app.text(menu)
        assertTrue(shown.toString(), shown.containsAll(listOf("App Info", "Environment", "LOCAL", "Feature Flags", "enableTaxExemptManagement")))
    }

    @Test
    fun aLaunchExtraTurnsAFeatureFlagOnOutsideProduction() {
        assertFalse(FeatureFlagName.enableTaxExemptManagement.isEnabled())
        app.start()
        val intent = Intent(Intent.ACTION_MAIN).setClassName(app.app, TabbedActivity::class.java.name)
            .putExtra("enableTaxExemptManagement", true)
        Robolectric.buildActivity(TabbedActivity::class.java, intent).setup()
        app.idle()
        assertTrue(FeatureFlagName.enableTaxExemptManagement.isEnabled())
        updateGateSettings().remove("enableTaxExemptManagementDebug")
    }
}
