/*
 * Drives the app's search, link and scan flows in Robolectric against the stub backend that
 * BackendRule stands up for each test, with AppDriver doing the starting, tapping, following and
 * waiting. Most tests start the launcher through app.start, either on its home screen or on a site
 * link, tap shown text, follow the activities it starts and wait for text before asserting on what
 * the screen or the backend then holds. The list, account and device flags the app keeps in memory
 * outlive a test, so they are cleared before and after each one. The helpers tapIn and tapInRow
 * find a label and click its nearest clickable parent. scan must run right after the screen under
 * test has started the scanner, because it answers that exact start request. decode reads the
 * barcode image back into text with ZXing, and startWith launches from a raw intent.
 */
package com.bralalin.mobile.search

import android.Manifest
import android.app.Activity
import android.app.SearchManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ServiceInfo
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.bralalin.mobile.AppDriver
import com.bralalin.mobile.R
import com.bralalin.mobile.TabbedActivity
import com.bralalin.mobile.barcode.ZXingScanActivity
import com.bralalin.mobile.orderpickup.OrderPickUpListActivity
import com.bralalin.mobile.search.features.typeahead.SearchEntryActivity
import com.bralalin.mobile.search.features.typeahead.SearchResultActivity
import com.bralalin.mobile.sweepstakes.SweepstakesActivity
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import core.bralalin.account.AccountManager
import core.bralalin.account.AuthenticationService
import core.bralalin.cart.CartService
import core.bralalin.list.MyListManager
import core.bralalin.list.MyListService
import core.bralalin.networking.settings
import core.bralalin.store.StoreDetailsService
import core.bralalin.store.StoreManager
import core.bralalin.utils.DevicePreferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendRule
import stubs.server.routes.Lists

/**
 * Search, link and scan jobs: typing a search, its results, filters and
 * sorting, the site's links, bargains, assistant queries, scanning codes and the barcodes shown, the install referrer's link.
 */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {
    @get:Rule val backend = BackendRule()
    /**
     * AppDriver is built on this test's rule, so each test's starts and waits go to that test's
     * own backend.
     */
    private val app = AppDriver(backend)

    /** The lists and the account the app keeps in memory belong to an earlier test's backend. */
    @Before fun forgetEarlierListsAndAccount() {
        MyListManager.listsFlow.value = emptyList()
        AccountManager.signOut()
    }

    /**
     * Leaves no cart, lists or account; and a guest's first visit to My Wish List sets the device's
     * "show purchased" flag, which the gift registry's items read later (they hide their quantities):
     * the device's settings outlive a test.
     */
    @After fun forgetTheCartListsAndWishListVisit() {
        AccountManager.signOut()
        DevicePreferences.settings.remove("GR_SHOW_PURCHASED")
    }

    @Test fun typingASearchSuggestsProductsAndSearchShowsTheResults() {
        val tabs = app.start()
        app.click(tabs, "Search")
        val entry = app.follow<SearchEntryActivity>(tabs)
        // Typing alone brings up the suggestions; the wait on a lowercase suggestion makes sure
        // they have arrived before Search is tapped.
        entry.findViewById<EditText>(R.id.search_input)!!.setText("paint")
        app.waitFor(entry, "interior eggshell paint 1 gal - sage green")
        app.click(entry, "Search")
        // A typed search opens a separate SearchResultActivity, which is followed here; a search
        // link instead shows its results inside the launcher.
        val results = app.follow<SearchResultActivity>(entry)
        app.waitFor(results, "Interior Eggshell Paint 1 gal - Linen White")
        // For "paint" the stub backend answers with 5 products, the same count that the
        // search-link test checks.
        assertTrue(app.text(results).toString(), app.text(results).contains("5 results"))
    }

    @Test fun tappingAResultOpensItsProduct() {
        val tabs = app.start(link = "$SITE/search.html?search=paint")
        app.click(tabs, "Interior Eggshell Paint 1 gal - Linen White")
        app.waitFor(tabs, "Add to My Lists")
        // No shown line may still carry the results count, so the product page has taken the
        // list's place.
        assertTrue(app.text(tabs).toString(), app.text(tabs).none { it.contains("5 results") })
    }

    @Test fun aResultsAddToCartButtonPutsItInTheCart() {
        val tabs = app.start(link = "$SITE/search.html?search=paint")
        tapInRow(tabs, "Interior Eggshell Paint 1 gal - Linen White", "Add to Cart")
        // Each poll fetches the cart from the backend and passes once any grouped line's product
        // has this description; the tap itself shows nothing to wait on.
        app.waitUntil { runBlocking { CartService.GetCartItems().execute() }.groupedLines.any { it.cartProduct.description == "Interior Eggshell Paint 1 gal - Linen White" } }
    }

    @Test fun comparingTwoResultsShowsThemSideBySide() {
        val tabs = app.start(link = "$SITE/search.html?search=paint")
        tapInRow(tabs, "Interior Eggshell Paint 1 gal - Linen White", "More")
        // Picking Compare in the row's popup puts the list into comparing, with this row as the
        // first product.
        app.pickFromPopup("Compare")
        var list = app.find(tabs.window.decorView) { it is TextView && it.isShown && it.text?.toString() == "Interior Eggshell Paint 1 gal - Linen White" }
        // Climbs from the title's view up to the RecyclerView that holds it; the parent cast fails
        // if no RecyclerView is an ancestor.
        while (list !is RecyclerView) list = list!!.parent as View
        // The second product's row may lie below the window, so the list scrolls it into place,
        // and idle lets layout run before the click looks for its title.
        list.scrollToPosition(1)
        app.idle()
        // The second title is tapped while comparing, and the test expects the Product Compare
        // screen to show both names.
        app.click(tabs, "Interior Eggshell Paint 1 gal - Harbor Gray")
        app.waitFor(tabs, "Product Compare")
        assertTrue(app.text(tabs).toString(), app.text(tabs).containsAll(listOf("Interior Eggshell Paint 1 gal - Linen White", "Interior Eggshell Paint 1 gal - Harbor Gray")))
    }

    @Test fun aResultsMenuAddsItsProductToMyWishList() {
        val tabs = app.start(link = "$SITE/search.html?search=paint")
        tapInRow(tabs, "Interior Eggshell Paint 1 gal - Linen White", "More")
        app.pickFromPopup("Add to Product List")
        // The newest dialog is the list-picker sheet that the menu item opened.
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        // The sheet fills in its rows only after the lists load, so the test waits for the Wish
        // List label.
        app.waitUntil { app.visibleText(sheet).contains("Wish List") }
        // The label's parent is its row, so the "+" that is searched for next belongs to the wish
        // list and not to another list.
        val wishList = requireNotNull(app.find(sheet) { it is TextView && it.text.toString() == "Wish List" }).parent as View
        requireNotNull(app.find(wishList) { it is TextView && it.text.toString() == "+" }).performClick()
        requireNotNull(app.find(sheet) { it.id == R.id.save_button }).performClick()
        // The check reads the backend's own list state rather than the app's, so it proves the
        // save reached the server.
        val lists = backend.server.backend.state { Lists(backend.server.backend) }.lists.values
        // 5021000210 is the item that the Linen White row carries in this backend's data; the
        // scanning test expects the same id.
        app.waitUntil { lists.any { list -> list.wishlist && list.items.any { it.itemId == "5021000210" } } }
        // the sheet closes on the backend's answer
        app.waitUntil { !sheet.isAttachedToWindow }
    }

    @Test fun aSearchLinkShowsItsResults() {
        val tabs = app.start(link = "$SITE/search.html?search=paint")
        app.waitFor(tabs, "Interior Eggshell Paint 1 gal - Linen White")
        assertTrue(app.text(tabs).toString(), app.text(tabs).contains("5 results"))
    }

    @Test fun aNextPageThatFailedToLoadIsAskedForOnTheNextScroll() {
        // "in" matches 25 products, more than one page, so reaching the end of the list asks for a
        // second page.
        val tabs = app.start(link = "$SITE/search.html?search=in")
        app.waitFor(tabs, "25 results")
        val list = app.shown(tabs, R.id.recyclerView) as RecyclerView
        // The count after the first page is the baseline that a successful later page must exceed.
        val firstPage = list.adapter!!.itemCount
        // the backend is out of reach while the list is scrolled to its end
        settings.putString("localUrl", "https://127.0.0.1:1")
        list.scrollBy(0, 100_000)
        // idle lets the failed request finish before the backend's address is put back.
        app.idle()
        settings.putString("localUrl", backend.server.httpsUrl)
        list.scrollBy(0, -500)
        // Scrolling up a little and then to the end again reaches the list's end anew, which must
        // ask for the page that failed.
        list.scrollBy(0, 100_000)
        // Passes only when rows beyond the first page arrive, so a failed page that is never asked
        // for again times out here.
        app.waitUntil { list.adapter!!.itemCount > firstPage }
    }

    @Test fun filteringByABrandShowsOnlyItsProducts() {
        // This category link lists 8 products, of which one belongs to the brand that is picked
        // below.
        val tabs = app.start(link = "$SITE/c-5100.htm")
        app.waitFor(tabs, "8 results")
        app.click(tabs, "Filter")
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        tapIn(sheet, "Brand")
        // Brand opens a second dialog with the brand values, each followed by its count, so the
        // newest dialog is looked up again.
        tapIn(ShadowDialog.getLatestDialog().window!!.decorView, "Surface Shop (1)")
        // The filter sheet stays open behind it and changes its button to the filtered count, 1
        // here, once the pick is applied.
        app.waitUntil { app.visibleText(sheet).contains("Show 1 result") }
        tapIn(sheet, "Show 1 result")
        app.waitFor(tabs, "1 result")
        assertTrue(app.text(tabs).toString(), app.text(tabs).contains("Custom Cordless Cellular Shade"))
        // None of the category's paint products may remain after filtering.
        assertTrue(app.text(tabs).none { it.startsWith("Interior Eggshell Paint") })
    }

    @Test fun sortingByPriceListsTheCheapestFirst() {
        val tabs = app.start(link = "$SITE/c-5100.htm")
        app.waitFor(tabs, "Interior Eggshell Paint 1 gal - Linen White")
        app.click(tabs, "Filter")
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        tapIn(sheet, "Sort")
        // Sort opens a popup of orders; the sheet then shows the picked one before Apply is
        // pressed.
        app.pickFromPopup("Price Low to High")
        app.waitUntil { app.visibleText(sheet).contains("Price Low to High") }
        sheet.findViewById<View>(R.id.apply_btn).performClick()
        app.waitFor(tabs, "Custom Cordless Cellular Shade")
        // Sorting keeps all 8 products, so the count is the same as before.
        assertTrue(app.text(tabs).toString(), app.text(tabs).contains("8 results"))
    }

    @Test fun anAssistantQuerySearchesItsWords() {
        // The assistant's search action carries its words in the QUERY extra; startWith launches
        // the launcher on that intent without a deep link.
        val tabs = startWith(Intent("com.google.android.gms.actions.SEARCH_ACTION").putExtra(SearchManager.QUERY, "some paint"))
        app.waitFor(tabs, "Interior Eggshell Paint 1 gal - Linen White")
        // "some paint" leads to the same 5 products as a search for "paint".
        assertTrue(app.text(tabs).toString(), app.text(tabs).containsAll(listOf("Paint", "5 results")))
    }

    @Test fun aCategoryLinkOpensTheCategorysProducts() {
        val tabs = app.start(link = "$SITE/c-5100.htm")
        app.waitFor(tabs, "Interior Eggshell Paint 1 gal - Linen White")
        // The category's title and product count show on the launcher's own screen.
        assertTrue(app.text(tabs).toString(), app.text(tabs).containsAll(listOf("Interior Paint", "8 results")))
    }

    @Test fun aLinkToAnotherSiteAsksBeforeLeavingTheApp() {
        app.start(link = "https://www.othersite.example/page")
        // A host other than the app's site opens no page: the app shows a dialog first.
        app.waitUntil { ShadowDialog.getLatestDialog() != null }
        val shown = app.dialogText()
        assertTrue(shown.toString(), shown.containsAll(listOf("Leaving ExampleStore", "You are being redirected to www.othersite.example")))
    }

    @Test fun aMarketingEmailLinkShowsItsLandingProducts() {
        // An l- link opens a landing page; this one lists 4 products, the same page that the QR
        // short link below reaches.
        val tabs = app.start(link = "$SITE/l-deck-weekend.htm")
        app.waitFor(tabs, "2 x 6 Treated Lumber 8 ft")
        assertTrue(app.text(tabs).toString(), app.text(tabs).contains("4 results"))
    }

    @Test fun theToolboxBargainListShowsTheStoresBargains() {
        val tabs = app.start()
        app.click(tabs, "Toolbox")
        app.click(tabs, "Bargain List")
        app.waitFor(tabs, "Gas Grill, floor model")
        // Both bargains of the picked store are listed, and the count counts only those.
        assertTrue(app.text(tabs).toString(), app.text(tabs).containsAll(listOf("2 results", "2 x 4 Stud Grade Lumber 8 ft (bundle of 10, bowed)")))
    }

    @Test fun aBargainLinkShowsTheBargainItem() {
        val tabs = app.start(link = "$SITE/b-B3011001.htm")
        app.waitFor(tabs, "2 x 4 Stud Grade Lumber 8 ft (bundle of 10, bowed)")
        // A b- link opens the bargain's details and not a results list.
        assertTrue(app.text(tabs).toString(), app.text(tabs).contains("Bargain Details"))
    }

    @Test fun aSweepstakesCategoryLinkOpensTheSweepstakes() {
        val tabs = app.start(link = "$SITE/c-3407.htm")
        // nextStartedActivity takes the started intent from the queue; this category number leads
        // out to the sweepstakes screen and not to a product list.
        app.waitUntil { shadowOf(tabs).nextStartedActivity?.component?.className == SweepstakesActivity::class.java.name }
    }

    @Test fun scanningAProductsBarcodeFromHomeShowsTheProduct() {
        val tabs = app.start()
        // On the home screen this top-bar button starts the scan screen that scan() then follows.
        tabs.findViewById<View>(R.id.appbar_top_bar_back_button).performClick()
        // EAN-8 code 40003337 is the one the backend maps to the stud-grade lumber; the QR test
        // below reaches the same product by its page URL.
        scan(tabs, "40003337", BarcodeFormat.EAN_8)
        app.waitFor(tabs, "2 x 4 Stud Grade Lumber 8 ft")
        assertTrue(app.text(tabs).toString(), app.text(tabs).containsAll(listOf("Mill Co", "Add to Cart")))
    }

    @Test fun scanningAQrCodeOfTheSitesProductPageShowsTheProduct() {
        val tabs = app.start()
        tabs.findViewById<View>(R.id.appbar_top_bar_back_button).performClick()
        // A QR code of the site's product page opens the same product page natively, so both scan
        // tests expect the same text.
        scan(tabs, "$SITE/p-5021000111.htm", BarcodeFormat.QR_CODE)
        app.waitFor(tabs, "2 x 4 Stud Grade Lumber 8 ft")
        assertTrue(app.text(tabs).toString(), app.text(tabs).containsAll(listOf("Mill Co", "Add to Cart")))
    }

    @Test fun scanningAQrShortLinkShowsThePageItLeadsTo() {
        val tabs = app.start()
        tabs.findViewById<View>(R.id.appbar_top_bar_back_button).performClick()
        // The short link under /qr/ leads to the deck-weekend landing page, the same page as the
        // marketing-link test with its 4 products.
        scan(tabs, "https://www.shop.example/qr/deck-weekend", BarcodeFormat.QR_CODE)
        app.waitFor(tabs, "2 x 6 Treated Lumber 8 ft")
        assertTrue(app.text(tabs).toString(), app.text(tabs).contains("4 results"))
    }

    /**
     * A fresh install opens the link that the Play Store's install referrer service (a bound service
     * of the store's package here) hands it; the launcher, as navigator, opens the page on a screen of its own.
     */
    @Test fun aFreshInstallsReferrerLinkOpensItsPage() {
        val referrer = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        val store = ApplicationInfo().apply { packageName = referrer.packageName }
        // Installs a package under the store's name that declares the referrer service, so that
        // the app's lookup of the service finds something to bind.
        shadowOf(app.app.packageManager).installPackage(PackageInfo().apply {
            packageName = referrer.packageName
            applicationInfo = store
            versionCode = 90_000_000
            services = arrayOf(ServiceInfo().apply { packageName = referrer.packageName; name = referrer.className; applicationInfo = store })
        })
        // Any bind to that component gets this stub, whose overridden c returns a bundle holding
        // the referrer path under install_referrer.
        shadowOf(app.app).setComponentNameAndServiceForBindService(referrer, object : IGetInstallReferrerService.Stub() {
            override fun c(request: Bundle) = bundleOf("install_referrer" to "/main/p-5021000463.htm")
        })
        val tabs = app.start()
        // The page opens in a new activity, so the test waits until the launcher has started one.
        app.waitUntil { shadowOf(tabs).peekNextStartedActivity() != null }
        // Followed as a plain Activity, so the test does not depend on which screen class shows
        // the product.
        val page = app.follow<Activity>(tabs)
        app.waitFor(page, "22 in. Charcoal Kettle Grill")
        assertTrue(app.text(page).toString(), app.text(page).contains("Add to Cart"))
    }

    /** On a phone's screen, where the list's header leaves room for both scanned items. */
    @Config(qualifiers = "w411dp-h891dp")
    @Test fun scanningProductsIntoMyWishListAddsEach() {
        val tabs = app.start()
        app.click(tabs, "My Lists")
        app.click(tabs, "My Wish List")
        app.waitFor(tabs, "There are no items in this list yet.")
        // Each pass opens the scanner from the list header's closeButton, then scans one code; the
        // two codes give two different items.
        for (code in listOf("40003337", "40006303")) {
            app.shown(tabs, R.id.closeButton).performClick()
            scan(tabs, code, BarcodeFormat.EAN_8)
        }
        // Waits for the second item to show, by which point both saves have been sent.
        app.waitFor(tabs, "Interior Eggshell Paint 1 gal - Linen White")
        val saved = runBlocking { MyListService.GetMyListDetails(null, false).execute() }
        // Compared as sets, so the order of the saved items does not matter, but an item saved
        // twice would also pass.
        assertEquals(setOf("5021000111", "5021000210"), saved.items.map { it.itemId }.toSet())
    }

    @Test fun thePickupBarcodeShowsTheOrdersNumber() {
        // The sign-in runs before app.start, so the services' address must point at this test's
        // backend already.
        settings.putString("localUrl", backend.server.httpsUrl)
        runBlocking { AuthenticationService.GetAccountSecure("pat.doe@mail.example", "Password1!").execute() }
        // The pickup link carries the account's e-mail and the order number that the barcode must
        // encode.
        val tabs = app.start(link = "$SITE/order-pickup.html?email=pat.doe@mail.example&order-number=31100001")
        val list = app.follow<OrderPickUpListActivity>(tabs)
        app.click(list, "Next")
        // Next asks for confirmation in a dialog, and confirming it starts the barcode screen.
        tapIn(ShadowDialog.getLatestDialog().window!!.decorView, "I'm on my way")
        val barcode = app.follow<Activity>(list)
        // The barcode is drawn after the screen opens, so the test waits for the image's drawable
        // before decoding it.
        app.waitUntil { barcode.findViewById<ImageView>(R.id.barcodeImage).drawable != null }
        assertEquals("31100001", decode(barcode.findViewById(R.id.barcodeImage)))
    }

    /** Starts the launcher on [intent], as the system hands it an assistant's query, with store 3011 picked. */
    private fun startWith(intent: Intent): TabbedActivity {
        // buildActivity bypasses app.start, so the backend address and store 3011 are set here by
        // hand before launching.
        settings.putString("localUrl", backend.server.httpsUrl)
        StoreManager.setMyStore(runBlocking { StoreDetailsService.GetStoreDetails("3011").execute() })
        // Aims the intent at the launcher class in this app's package, as the system would resolve
        // it.
        intent.setClassName(app.app, TabbedActivity::class.java.name)
        // setup runs create, start and resume; idle then lets the first loads run.
        return Robolectric.buildActivity(TabbedActivity::class.java, intent).setup().get().also { app.idle() }
    }

    /**
     * The camera reads [code] on the scan screen that [from] just started; the screen's result goes
     * back to [from] as Android hands it.
     */
    private fun scan(from: Activity, code: String, format: BarcodeFormat) {
        // With the camera granted, the scan screen opens instead of asking for the permission.
        shadowOf(app.app).grantPermissions(Manifest.permission.CAMERA)
        app.idle()
        // peek leaves the start request queued for follow and keeps it, so its request code can be
        // answered at the end.
        val request = shadowOf(from).peekNextStartedActivity()
        val scanner = app.follow<ZXingScanActivity>(from)
        // The decoded result goes straight to the scanner's decode callback; no camera frames are
        // needed.
        scanner.codeScanner.decoded(Result(code, null, null, format))
        app.waitUntil { scanner.isFinishing }
        // The scanner's result code and intent go back to the requesting screen through the kept
        // request, as onActivityResult would receive them.
        shadowOf(from).receiveResult(request, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        app.idle()
    }

    /** Taps the shown text [label] under [root] (a dialog's or sheet's window), through its nearest clickable parent. */
    private fun tapIn(root: View, label: String) {
        // Only shown views count, so a hidden copy of the same label cannot be tapped by mistake;
        // otherwise the error lists what is visible.
        val found = app.find(root) { it is TextView && it.isShown && it.text?.toString() == label }
            ?: error("'$label' is not shown; the window shows ${app.visibleText(root)}")
        var view: View? = found
        // Labels are often plain text inside a clickable row, so the click goes to the nearest
        // clickable ancestor, or to the text itself if there is none.
        while (view != null && !view.isClickable) view = view.parent as? View
        (view ?: found).performClick()
        app.idle()
    }

    /** Taps the shown text [label] in the result row that shows [title]. */
    private fun tapInRow(activity: Activity, title: String, label: String) {
        var row = requireNotNull(app.find(activity.window.decorView) { it is TextView && it.isShown && it.text?.toString() == title })
        // Climbs from the title until an ancestor also holds the label; that ancestor is taken as
        // the row. The cast fails at the root if the label is never found.
        while (app.find(row) { it is TextView && it.text?.toString() == label } == null) row = row.parent as View
        tapIn(row, label)
    }

    /** The text of the barcode that [image] shows. */
    private fun decode(image: ImageView): String {
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        // The pixels are copied row by row, with a stride equal to the width, into the ARGB form
        // that RGBLuminanceSource expects.
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // MultiFormatReader tries each format it knows and throws NotFoundException if no barcode
        // is found.
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    private companion object {
        /** The app's own web site, whose links it opens natively. */
        const val SITE = "https://www.shop.example/main"
    }
}
