/*
 * Drives store choice, store maps and weekly ads through AppDriver against each test's stub
 * backend, asserting on the screen text and on StoreManager's chosen store. The account and the
 * device location live in the process, so fixtures sign out and take back the location permissions
 * and provider state. openFromToolbox and searchStores cover the common way into the store
 * screens. The map test cannot use a real Google map, so recorder and marker build reflection
 * proxies of the maps library's remote interfaces; these log the markers and the click listener
 * and hand back defaults for every other call.
 */
package com.bralalin.mobile.stores

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import com.bralalin.mobile.AppDriver
import com.bralalin.mobile.R
import com.bralalin.mobile.TabbedActivity
import com.bralalin.mobile.account.features.SignInActivity
import com.bralalin.mobile.store.features.details.StoreDetailsFragment
import com.bralalin.mobile.store.features.map.WorldMapActivity
import com.bralalin.mobile.storemapping.StoreMapActivity
import com.bralalin.mobile.weeklyads.ClippingsManager
import com.bralalin.mobile.weeklyads.VerticalWeeklyAdFragment
import core.bralalin.account.AccountManager
import core.bralalin.account.AuthenticationService
import core.bralalin.store.StoreManager
import core.bralalin.store.model.StoreDetails
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.MarkerOptions
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import stubs.server.BackendRule

/** Stores, store maps and weekly ads, as a user runs them. */
@RunWith(RobolectricTestRunner::class)
class StoreJobsTest {
    @get:Rule val backend = BackendRule()
    private val app = AppDriver(backend)

    /** The account the app keeps belongs to the backend of an earlier test; the next test starts signed out. */
    @Before @After fun signedOut() = AccountManager.signOut()

    @Test fun onAFreshInstallTheStoreFoundByZipBecomesMyStore() {
        // With no store set, the launcher starts onboarding, which the test follows.
        val tabs = app.start(store = null)
        val onboarding = app.follow<Activity>(tabs)
        app.click(onboarding, "Skip")
        assertFalse(StoreManager.hasStore())
        searchStores(onboarding, "55401", finds = "riverton north")

        // The first Select belongs to the first store found, which for this zip is store 3022.
        app.click(onboarding, "Select")
        app.waitUntil { StoreManager.hasStore() }
        assertEquals("3022", StoreManager.currentStoreNumber)
    }

    /** The device stands in through Robolectric's location service: granted, its fused provider at Cedar Falls. */
    @Test fun onAFreshInstallTheStoreNearestMeBecomesMyStore() {
        shadowOf(app.app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // Keeps the provider's state from before the test so the later fixture can restore it.
        fusedWasEnabled = locations().isProviderEnabled(LocationManager.FUSED_PROVIDER)
        shadowOf(locations()).setProviderEnabled(LocationManager.FUSED_PROVIDER, true)
        // These coordinates lie nearest to the cedar falls store, which the backend numbers 3033.
        shadowOf(locations()).simulateLocation(LocationManager.FUSED_PROVIDER, Location(LocationManager.FUSED_PROVIDER).apply { latitude = 42.52; longitude = -92.44 })
        val tabs = app.start(store = null)
        val onboarding = app.follow<Activity>(tabs)
        app.click(onboarding, "Skip")
        app.waitFor(onboarding, "cedar falls")

        app.click(onboarding, "Select")
        app.waitUntil { StoreManager.hasStore() }
        assertEquals("3033", StoreManager.currentStoreNumber)
    }

    /** The location that a test gave the device is taken back. */
    @After fun noDeviceLocation() {
        shadowOf(app.app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // Restores the provider only when this test changed it; other tests leave fusedWasEnabled
        // null.
        fusedWasEnabled?.let { shadowOf(locations()).setProviderEnabled(LocationManager.FUSED_PROVIDER, it) }
    }

    /**
     * Null until the location test records the fused provider's earlier state.
     */
    private var fusedWasEnabled: Boolean? = null

    @Test fun myStoreIsChangedThroughItsDetails() {
        val tabs = openFromToolbox("My Store", shows = "Store Hours")
        app.click(tabs, "My Store")
        app.waitFor(tabs, "Select a Preferred Store")
        searchStores(tabs, "55401", finds = "riverton north")
        app.click(tabs, "Select")

        app.waitFor(tabs, "Preferred Store")
        // The details page shows the new store's street and city on two lines.
        assertTrue(app.text(tabs).contains("45 Mill St\nRiverton, MN 55401"))
        assertEquals("3022", StoreManager.currentStoreNumber)
    }

    @Test fun theStorePickedHereIsKeptOverTheAccountsAfterSignIn() {
        // Starts with store 3022 picked on the device, while the account that signs in prefers
        // 3011.
        val tabs = app.start(store = "3022")
        app.click(tabs, "Account")
        app.click(tabs, "Sign In or Create Account")
        val signIn = app.follow<SignInActivity>(tabs)
        app.type(signIn, "E-mail", "pat.doe@mail.example")
        app.type(signIn, "Password", "Password1!")
        app.shown(signIn, R.id.signin_button).performClick()
        // the account's store (3011) came with the sign-in: the sheet asks which one to keep
        app.waitUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.let(app::visibleText).orEmpty().contains("riverton north") }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(app.visibleText(sheet).toString(), app.visibleText(sheet).contains("lakeside"))
        // save_store keeps the store picked on the device over the account's.
        requireNotNull(app.find(sheet) { it.id == R.id.save_store }).performClick()

        // Polls the backend's account until its preferred store has been rewritten to the kept
        // one.
        app.waitUntil { runBlocking { AuthenticationService.GetAccountSecure().execute() }.preferredStoreNumber == "3022" }
        assertEquals("3022", StoreManager.currentStoreNumber)
    }

    /**
     * The map button shows only where Play Services are installed (Robolectric's device has none): the test picks it
     * as the menu would, and hands the map screen's ready callback a map that records its markers and click listener.
     */
    @Test fun theStoresFoundShowOnTheWorldMapAndAMarkersTapReturnsItsStore() {
        val tabs = openFromToolbox("Store Locator", shows = "lakeside")
        searchStores(tabs, "55401", finds = "riverton north")
        // Clicks the menu item through the shadow, since the button is not shown without Play
        // Services.
        shadowOf(tabs).clickMenuItem(R.id.mapButton)
        val map = app.follow<WorldMapActivity>(tabs)
        val markers = mutableListOf<Pair<MarkerOptions, Any>>()
        var onClick: Any? = null
        // The map's calls go to the recording proxy: addMarker logs its options and returns a
        // marker proxy, and setOnMarkerClickListener keeps the listener.
        val googleMap = GoogleMap(recorder(IGoogleMapDelegate::class.java) { method, args ->
            when (method) {
                "addMarker" -> marker().also { markers += args[0] as MarkerOptions to it }
                "setOnMarkerClickListener" -> null.also { onClick = args[0] }
                else -> null
            }
        } as IGoogleMapDelegate)
        val mapFragment = map.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // Reads the list of OnMapReadyCallback held in field zzd of the object in the fragment's
        // field zza, and calls each callback with the recording map as if the map had loaded.
        ReflectionHelpers.getField<List<OnMapReadyCallback>>(ReflectionHelpers.getField(mapFragment, "zza"), "zzd").forEach { it.onMapReady(googleMap) }
        // The markers follow the order of the search results.
        assertEquals(listOf("riverton north", "riverton south", "lakeside"), markers.map { it.first.title })

        val listenerType = IGoogleMapDelegate::class.java.methods.single { it.name == "setOnMarkerClickListener" }.parameterTypes[0]
        // The listener's type is the parameter type of setOnMarkerClickListener, and its single
        // method is called with the second marker, riverton south, the way a tap would call it.
        listenerType.declaredMethods.single().invoke(onClick, markers[1].second)
        assertTrue(map.isFinishing)
        // The screen finishes and returns the tapped marker's store, whose number the backend sets
        // as 3044.
        assertEquals("3044", shadowOf(map).resultIntent.getParcelableExtra<StoreDetails>("STORE")!!.number)
    }

    @Test fun theStoreMapShowsMyStoresFloors() {
        val tabs = openFromToolbox("My Store", shows = "Store Map")
        // The details fragment may sit inside another fragment, so both levels are searched for
        // the single one.
        val details = tabs.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
            .filterIsInstance<StoreDetailsFragment>().single()
        // the button hands on the floors loaded so far
        app.waitUntil { details.viewModel.storeMaps.value != null }
        app.click(tabs, "Store Map")
        app.waitUntil { shadowOf(tabs).peekNextStartedActivity() != null }
        val map = app.follow<StoreMapActivity>(tabs)

        app.waitFor(map, "Outside Yard")
        assertTrue(app.text(map).contains("Main Floor"))
    }

    @Test fun aLongPressOnAFlyerItemClipsIt() {
        // ClippingsManager is shared by every test in the process, so clippings from earlier tests
        // are cleared first.
        ClippingsManager.clippingMap.clear()
        val tabs = openFromToolbox("Weekly Ads", shows = "weekly ad")
        app.click(tabs, "weekly ad")
        app.waitFor(tabs, "Weekly Ad")
        // Flyer items are found by their item number, which is set as their content description.
        val item = requireNotNull(app.find(tabs.window.decorView) { it.contentDescription == "700100" })
        // The long press repeats on each poll, because one pressed before the flyer is ready clips
        // nothing.
        app.waitUntil { item.performLongClick(); ClippingsManager.clippingMap.isNotEmpty() }

        app.idle()
        assertEquals(setOf("700100"), ClippingsManager.clippingMap.keys)
        // A clipped item is marked by its activated state.
        assertTrue(item.isActivated)
    }

    @Test fun aFlyerItemOpensItsProductPage() {
        val tabs = openFromToolbox("Weekly Ads", shows = "weekly ad")
        app.click(tabs, "weekly ad")
        app.waitFor(tabs, "Weekly Ad")
        val flyer = tabs.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
            .filterIsInstance<VerticalWeeklyAdFragment>().single()
        // an item opens once the flyer's items have loaded
        app.waitUntil { flyer.viewModel.flyerCache.containsKey("700101") }
        requireNotNull(app.find(tabs.window.decorView) { it.contentDescription == "700101" }).performClick()

        app.waitFor(tabs, "Interior Eggshell Paint 1 gal - Harbor Gray")
        assertTrue(app.text(tabs).contains("Add to Cart"))
    }

    @Test fun myStoreShowsItsAddressHoursAndHolidays() {
        val tabs = openFromToolbox("My Store", shows = "Store Hours")
        val shown = app.text(tabs)
        assertTrue(shown.toString(), shown.containsAll(listOf("(715) 555-0101", "Closed Christmas Day — open 6:00 AM on December 26.", "Departments")))
    }

    @Test fun aDepartmentsCallButtonWithNoAreaCodeDoesNotCrash() {
        val tabs = openFromToolbox("My Store", shows = "Order Pickup")
        requireNotNull(app.find(tabs.window.decorView) { it.isShown && it.contentDescription?.toString() == "Call Order Pickup" }).performClick()
        // No assertion: the test passes only if the click and the work it queues do not throw.
        app.idle()
    }

    @Test fun myStoresWeeklyAdOpensOnItsPages() {
        // The Weekly Ads list shows the current ad's date range before it is opened.
        val tabs = openFromToolbox("Weekly Ads", shows = "December 13 - December 26")
        app.click(tabs, "weekly ad")
        app.waitFor(tabs, "Weekly Ad")
    }

    private fun locations() = app.app.getSystemService(LocationManager::class.java)

    /** Opens [item] of the Toolbox tab, once the screen shows [shows]. */
    private fun openFromToolbox(item: String, shows: String): TabbedActivity {
        val tabs = app.start()
        app.click(tabs, "Toolbox")
        app.click(tabs, item)
        app.waitFor(tabs, shows)
        return tabs
    }

    /** Searches the store finder shown in [activity] for [text] with the field's button, until it [finds] a store. */
    private fun searchStores(activity: Activity, text: String, finds: String) {
        app.type(activity, R.id.address_text, text)
        // The address field's back_button runs the search.
        app.shown(activity, R.id.back_button).performClick()
        app.waitFor(activity, finds)
    }

    /** A map's marker: keeps the tag it is given. */
    private fun marker(): Any {
        // Holds the tag that the screen gives this marker.
        var tag: IObjectWrapper? = null
        val type = IGoogleMapDelegate::class.java.getMethod("addMarker", MarkerOptions::class.java).returnType
        // A call with a single IObjectWrapper argument stores that argument as the tag; any other
        // call gets the tag back, which recorder returns only where the return type fits.
        return recorder(type) { _, args -> if (args.singleOrNull() is IObjectWrapper) null.also { tag = args[0] as IObjectWrapper } else tag }
    }

    /** An object of the maps library's remote [type] whose calls go to [answer]; other results are empty. */
    private fun recorder(type: Class<*>, answer: (String, Array<Any?>) -> Any?): Any = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
        val result = answer(method.name, args ?: emptyArray())
        when {
            // The answer is used only when it fits the return type, so an unrelated object or a
            // null falls through to the defaults below.
            method.returnType.isInstance(result) -> result
            // Interfaces other than IObjectWrapper get a nested recorder that returns only
            // defaults, so chained calls on the map do not throw.
            method.returnType.isInterface && method.returnType != IObjectWrapper::class.java -> recorder(method.returnType) { _, _ -> null }
            // A proxy method with a primitive return type cannot return null, so boolean, int and
            // float get false or zero.
            method.returnType == Boolean::class.javaPrimitiveType -> false
            method.returnType == Int::class.javaPrimitiveType -> 0
            method.returnType == Float::class.javaPrimitiveType -> 0f
            else -> null
        }
    }
}
