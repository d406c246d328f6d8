/*
 * Drives the app end to end under Robolectric against the stub backend that BackendRule supplies,
 * through AppDriver. AppDriver starts the tabbed screen from a link or plainly, taps views by
 * label, types into fields and follows the activities each step starts. Each test signs in through
 * AuthenticationService where the flow needs an account, walks one flow, then checks the shown
 * text, the URIs handed off for download, or the state the stub backend recorded. Sign-out runs
 * around every test because the account layer outlives a single test. Tests that switch a feature
 * flag on remove that setting afterwards.
 */
package com.bralalin.mobile.projectgallery

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.bralalin.mobile.AppDriver
import com.bralalin.mobile.R
import com.bralalin.mobile.TabbedActivity
import com.bralalin.mobile.messagebox.MessageBoxActivity
import com.bralalin.mobile.sweepstakes.SweepstakesActivity
import com.bralalin.mobile.sweepstakes.SweepstakesViewModel
import com.google.android.gms.location.LocationResult
import core.bralalin.account.AccountManager
import core.bralalin.account.AuthenticationService
import core.bralalin.search.model.Categories
import core.bralalin.sweepstakes.InStoreModeManager
import core.bralalin.utils.updateutils.FeatureFlagName
import core.bralalin.utils.updateutils.updateGateSettings
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendRule
import stubs.server.routes.ProjectGallery
import stubs.server.routes.SweepstakesEntries

/**
 * The project gallery's, rebates', sweepstakes' and debug menu's jobs, from the links the app handles and the
 * Toolbox.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class GalleryJobsTest {
    /**
     * The rule owns the stub server. It is declared before app because Kotlin initializes
     * properties in declaration order and app is built from it.
     */
    @get:Rule
    val backend = BackendRule()
    private val app = AppDriver(backend)

    /**
     * Runs both before and after each test, so no sign-in leaks into a test or out of it.
     */
    @Before
    @After
    fun signedOut() = AccountManager.signOut()

    @Test
    fun aProjectLinkShowsTheProjectsDetails() {
        // Starting from a project link opens its details; waitFor holds until the title is on
        // screen, so the text checks below do not run early.
        val tabs = app.start(link = "https://www.shop.example/main/pg-503.htm")
        app.waitFor(tabs, "Kitchen Backsplash")
        assertTrue(app.text(tabs).contains("Project Details"))
        // startsWith allows more text after the location in the byline; the message argument
        // prints all shown text if the check fails.
        assertTrue(app.text(tabs).toString(), app.text(tabs).any { it.startsWith("Project by Kim - Cedar Falls, IA") })
    }

    @Test
    fun theRebateFormDownloadsTheFilledInForm() {
        // Signs in before starting because fillAddress assumes the form already shows the guest's
        // name and e-mail.
        runBlocking { AuthenticationService.GetAccountSecure("pat.doe@mail.example", "Password1!").execute() }
        val tabs = app.start(link = "https://www.shop.example/main/rebate-form.html")
        val form = app.follow<Activity>(tabs)
        fillAddress(form)
        app.type(form, "ZIP Code", "54701")
        app.click(form, "Get Rebate Form")
        // Exactly one download is expected, and its query must carry the contact fields, for
        // example the state spinner's "Wisconsin" sent as state=WI.
        val downloads = app.downloads(form)
        assertEquals(app.text(form).toString(), 1, downloads.size)
        val uri = downloads[0]
        assertTrue(uri, uri.contains("/rebate-service/v1/rebate-form") && uri.contains("firstName=Pat") && uri.contains("state=WI"))
    }

    @Test
    fun theGiftRegistrySearchOpensTheDebugMenuOutsideProduction() {
        val tabs = app.start()
        app.click(tabs, "Toolbox")
        app.click(tabs, "Gift Registry")
        // Matched by id and isShown so that only the visible registry search is taken; its
        // EditText child then receives the text directly.
        val search = app.find(tabs.window.decorView) { it.id == R.id.registry_search && it.isShown }!!
        (app.find(search) { it is EditText } as EditText).setText("BralalinDebugMenu")
        // Searching for this phrase opens the debug menu instead of a registry result.
        app.click(tabs, "Find")
        val menu = app.follow<Activity>(tabs)
        val shown = app.text(menu)
        // The menu shows the environment and lists every flag by name.
        assertTrue(shown.toString(), shown.containsAll(listOf("App Info", "Environment", "LOCAL", "Feature Flags", "enableTaxExemptManagement")))
        // A flag's state (the first flag's here) opens its choices in a dropdown; "On" turns the flag on.
        app.click(menu, "Default (Off)")
        app.pickFromPopup("On")
        // The first flag listed is enableAccertify, so choosing On for it enables that flag.
        assertTrue(FeatureFlagName.enableAccertify.isEnabled())
        // The choice is stored under the flag's name plus "Debug"; removing it gives later tests
        // the default again.
        updateGateSettings().remove("enableAccertifyDebug")
        // The product jump names the identifier it opens the product by
        app.click(menu, "Navigate to Product")
        // Navigate to Product opens a dialog, and the hint of its text field names the identifiers
        // it accepts.
        assertEquals("Item ID, SKU or barcode", (app.find(ShadowDialog.getLatestDialog().window!!.decorView) { it is EditText } as EditText).hint)
    }

    @Test
    fun aLaunchExtraTurnsAFeatureFlagOnOutsideProduction() {
        // The flag must start off; otherwise the final assert would prove nothing about the extra.
        assertFalse(FeatureFlagName.enableTaxExemptManagement.isEnabled())
        // The app is brought up first; then a second TabbedActivity is built directly with a
        // boolean extra named after the flag.
        app.start()
        val intent = Intent(Intent.ACTION_MAIN).setClassName(app.app, TabbedActivity::class.java.name)
            .putExtra("enableTaxExemptManagement", true)
        Robolectric.buildActivity(TabbedActivity::class.java, intent).setup()
        // Idling lets the launch handling finish before the flag is read.
        app.idle()
        assertTrue(FeatureFlagName.enableTaxExemptManagement.isEnabled())
        // Clears the stored override so the flag starts off in later tests.
        updateGateSettings().remove("enableTaxExemptManagementDebug")
    }

    @Test
    fun theRebateCenterShowsItsContent() {
        val tabs = app.start()
        app.click(tabs, "Toolbox")
        app.click(tabs, "Rebate Center")
        // The Rebate Center's content is reached by its category, so the test waits for text
        // carrying that category id.
        app.waitFor(tabs, "categoryId=${Categories.REBATE_CENTER.id}")
    }

    @Test
    fun aSweepstakesEntryIsSentAtTheStoreTheLocationIsIn() {
        // Granting fine location up front means the screen's location request needs no prompt.
        shadowOf(app.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        runBlocking { AuthenticationService.GetAccountSecure("pat.doe@mail.example", "Password1!").execute() }
        val tabs = app.start(link = "https://www.shop.example/main/sweepstakes.html?contestId=7")
        val sweeps = app.follow<SweepstakesActivity>(tabs)
        // Fetched from the same ViewModelProvider scope, so this is the screen's own view model,
        // whose locationCallback the test drives.
        val viewModel = ViewModelProvider(sweeps)[SweepstakesViewModel::class.java]
        // The stores are in once the screen has looked for the nearest one; then a location fix comes in at store 3011.
        app.waitUntil { InStoreModeManager.getAllStoreList() != null }
        val here = Location(LocationManager.FUSED_PROVIDER).apply { latitude = 44.81; longitude = -91.49 }
        // Delivers the fix straight to the view model's callback, as the location service would.
        viewModel.locationCallback.onLocationResult(LocationResult.create(listOf(here)))
        // The screen finishes once the entry is posted; the activity it started next is the
        // message box.
        app.waitUntil { sweeps.isFinishing }
        val notice = shadowOf(sweeps).nextStartedActivity
        assertEquals("Success!", notice.getStringExtra(MessageBoxActivity.TITLE))
        // single() fails unless exactly one entry reached the stub.
        val entry = backend.server.backend.state { SweepstakesEntries() }.entries.single()
        assertEquals(listOf("7", "3011"), listOf(entry.contestId, entry.storeNumber))
    }

    @Test
    fun aProjectSubmittedWithItsContactAndPhotosIsHeld() {
        runBlocking { AuthenticationService.GetAccountSecure("pat.doe@mail.example", "Password1!").execute() }
        val tabs = app.start(link = "https://www.shop.example/main/project-gallery/submit.html")
        val contact = app.follow<Activity>(tabs)
        fillAddress(contact)
        app.click(contact, "Continue")
        // The contact step may start permission requests before the form; followScreen skips past
        // them.
        val form = followScreen(contact)
        app.type(form, "Project title", "Garden Path")
        // The dates as their pickers write them.
        app.type(form, "Start date", "05/01/26")
        app.type(form, "Completion date", "05/20/26")
        // Each product goes through the same field and is then added, so three entries are made.
        for (product in listOf("Pavers", "Gravel", "Edging")) {
            app.type(form, "Products used", product)
            app.click(form, "Add Product")
        }
        app.type(form, "Tell us about your project", "A stone path through the garden.")
        app.type(form, "What inspired it?", "Muddy shoes.")
        app.type(form, "How did you do it?", "One weekend.")
        app.type(form, "What do you like best?", "The curve.")
        app.type(form, "What makes it unique?", "Old bricks.")
        // The photos come from the system's photo picker.
        app.click(form, "Add Photos")
        // The picker intent was started for a result; the test answers it below.
        val picked = shadowOf(form).nextStartedActivityForResult.intent
        // Two real 8×8 JPEG files are written to the cache so the form can read them as images.
        val photos = (1..2).map { n ->
            File(app.app.cacheDir, "photo$n.jpg").apply {
                outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            }.let(Uri::fromFile)
        }
        // Both URIs go in one ClipData, the shape a multi-select result takes.
        val result = Intent().apply { clipData = ClipData.newRawUri(null, photos[0]).apply { addItem(ClipData.Item(photos[1])) } }
        shadowOf(form).receiveResult(picked, Activity.RESULT_OK, result)
        // Waits until the form holds both images before submitting.
        app.waitUntil { (form as SubmitProjectGalleryFormActivity).images.size == 2 }
        app.click(form, "Submit Project")
        val gallery = backend.server.backend.state { ProjectGallery(backend.server.backend) }
        // Polls until one submission is recorded and its images array holds both photos, so the
        // reads below see a complete record.
        app.waitUntil { gallery.submitted.isNotEmpty() && (gallery.projects[gallery.submitted.single()]!!["images"] as JsonArray).size == 2 }
        val details = gallery.projects[gallery.submitted.single()]!!["details"]!!.jsonObject
        // Dates typed as MM/dd/yy are sent as ISO dates, so "05/01/26" arrives as "2026-05-01".
        assertEquals(listOf("Garden Path", "2026-05-01", "2026-05-20"), listOf("title", "startDate", "completedDate").map { details[it]!!.jsonPrimitive.content })
    }

    /** Fills the address part of a contact form for a guest whose name and e-mail it already shows. */
    private fun fillAddress(form: Activity) {
        app.type(form, "Address", "1 Lake St")
        app.type(form, "City", "Lakeside")
        app.type(form, "Phone Number", "7155550100")
        // Picks the spinner item whose label is the state's name.
        app.choose(form, R.id.region_spinner, "Wisconsin")
    }

    /** The screen [from] started, past the permission requests it made on the way. */
    private fun followScreen(from: Activity): Activity {
        // Intents without a component, such as permission requests, are skipped until an explicit
        // one appears or none is left.
        var next = shadowOf(from).nextStartedActivity
        while (next != null && next.component == null) next = shadowOf(from).nextStartedActivity
        // The !! fails the test if no screen was started; the class is resolved by name and built
        // through the full setup lifecycle.
        val type = Class.forName(next!!.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, next).setup().get().also { app.idle() }
    }
}
