/*
 * Drives the order screens under Robolectric against a stub backend. These are the Account menu's
 * order tracker and order history, order and pickup links started as deep links, and the pickup
 * flow's screens. Tests act through the app's labels, then check the text on screen or the stub
 * backend's Orders, Accounts and Lists states read directly. Those states include recorded vendor
 * messages, emails, pickup sessions and saved vehicles. Account, tracker and pickup singletons are
 * cleared after each test. signIn points the app's settings at this test's backend before signing
 * in through the account layer.
 */
package com.bralalin.mobile.orders

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.bralalin.mobile.barcode.ScanActivity
import org.robolectric.Shadows.shadowOf
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import com.bralalin.mobile.AppDriver
import android.view.View
import android.widget.TextView
import com.bralalin.mobile.R
import com.bralalin.mobile.orderpickup.OrderPickUpBarcodeActivity
import com.bralalin.mobile.orderpickup.OrderPickUpListActivity
import com.bralalin.mobile.orderpickup.OrderPickUpParked
import com.bralalin.mobile.orderpickup.OrderPickUpConfirmationActivity
import core.bralalin.account.AuthenticationService
import core.bralalin.networking.settings
import core.bralalin.orders.OrderPickupService
import core.bralalin.utils.updateutils.FeatureFlagName
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import core.bralalin.account.AccountManager
import core.bralalin.orders.OrderPickUpManager
import core.bralalin.orders.OrderTrackerDatabase
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.routes.Lists
import stubs.server.routes.Orders
import stubs.server.routes.Accounts
import com.bralalin.mobile.account.features.profile.CreateAccountActivity
import stubs.server.BackendRule

/** The order jobs from the Account menu and the order links: order tracker, order history and details, pickup list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class OrderJobsTest {
    @get:Rule val backend = BackendRule()
    private val app = AppDriver(backend)

    /** The app's singletons outlive a test: the next one starts signed out, with no looked-up orders or pickup session. */
    @After
    fun forget() {
        AccountManager.signOut()
        // The tracker's recent orders live here; without clearing, a later tracker test would list
        // orders looked up before.
        OrderTrackerDatabase.clearAll()
        OrderPickUpManager.clear()
    }

    @Test
    fun theOrderTrackerFindsAnOrderByItsNumberAndKeepsIt() {
        val tabs = openTracker()
        // A prefixed order number with its verification value, entered in the tracker's two
        // fields.
        lookUp(tabs, "SOLK31100001", "54701")
        val summary = app.text(tabs)
        assertTrue(summary.toString(), summary.containsAll(listOf("Order Detail", "Ready for pickup", "31100001", "Pat Doe", "2 x 4 Stud Grade Lumber 8 ft", "Add to Cart")))
        // its title shows in the bar
        assertTrue(app.find(tabs.window.decorView) { it is TextView && it.text?.toString() == "Order Detail" }!!.width > 0)
        // The status line opens the order's steps
        app.click(tabs, "Ready for pickup")
        val steps = app.dialogText()
        assertTrue(steps.toString(), steps.containsAll(listOf("Order received", "Ready for pickup", "Lakeside")))
        ShadowDialog.getLatestDialog().dismiss()
        // So does its "Tracking history" button
        app.click(tabs, "Tracking history")
        // Both entry points must open the same steps, so the second dialog's text equals the
        // first.
        assertEquals(steps, app.dialogText())
        ShadowDialog.getLatestDialog().dismiss()
        // The product opens
        app.click(tabs, "2 x 4 Stud Grade Lumber 8 ft")
        assertTrue(app.text(tabs).toString(), app.text(tabs).containsAll(listOf("2 x 4 Stud Grade Lumber 8 ft", "M0111", "Add to Cart")))
        // The first back press leaves the product page and the second the order detail, ending on
        // the tracker.
        tabs.onBackPressed()
        app.idle()

        // Back on the tracker, the order looked up is listed among the recent ones
        tabs.onBackPressed()
        app.idle()
        assertTrue(app.text(tabs).toString(), app.text(tabs).containsAll(listOf("Recent orders", "31100001")))
        // A shipped order lists its shipment, which opens its details
        lookUp(tabs, "SOLK31100002", "54701")
        // The shipment is tapped by its tracking number as shown on the order.
        app.click(tabs, "LF20261203")
        val shipment = app.dialogText()
        // under its title: the ship date, and the carrier's contact with the number on its button
        assertEquals(shipment.toString(), "Shipping Details", shipment.first())
        assertTrue(shipment.toString(), shipment.containsAll(listOf("Trailer/Tracking #: LF20261203", "2 x 4 Stud Grade Lumber 16 ft", "Ship Date: 12/03/2026",
            "Call Dana Lind at Lakeside Freight if you have questions on the shipment status of your order:", "(715) 555-0163")))
        // Guards against a missing field being rendered as the word null in the shipment text.
        assertFalse(shipment.toString(), shipment.any { "null" in it })
    }

    @Test
    fun theVendorIsContactedAboutATrackedOrder() {
        val tabs = openTracker()
        // Verified by a digit string with no punctuation; the next-but-one test sends the same
        // digits with parentheses and a space.
        lookUp(tabs, "SOLK31100003", "6085550142")
        app.click(tabs, "Contact vendor")
        app.type(tabs, "Comments", "Please call before delivery")
        app.click(tabs, "Send Message")
        // The toast confirms the send, then the backend's one recorded message is checked field by
        // field; single throws if there are none or several.
        assertEquals("Message Sent", ShadowToast.getTextOfLatestToast())
        val sent = orders.vendorMessages.single()
        assertEquals(listOf("31100003", "Please call before delivery", "sam.guest@mail.example"), listOf(sent["orderNumber"], sent["comments"], sent["guestEmail"]))
    }

    @Test
    fun anOrderNumberWithoutPrefixOpensItsOrderList() {
        val tabs = openTracker()
        // Without the prefix, the lookup leads to an order list rather than one order, and the
        // list shows its store order.
        lookUp(tabs, "51000002", "(608) 555-0142")
        val list = app.text(tabs)
        assertTrue(list.toString(), list.containsAll(listOf("Order List", "Sam Guest", "Orders on this list", "31100003", "Order received")))
    }

    @Test
    fun aScannedNumberWithoutItsPrefixAsksForThePrefix() {
        val tabs = openTracker()
        // The verification goes into the second shown field before the scan.
        fields(tabs)[1].setText("sam.guest@mail.example")
        tabs.findViewById<View>(R.id.searchBarBarcodeButton).performClick()
        // The scanner was started for a result, so the request is taken from that queue and
        // answered with an unprefixed number.
        val scanner = shadowOf(tabs).nextStartedActivityForResult.intent
        shadowOf(tabs).receiveResult(scanner, Activity.RESULT_OK, Intent().putExtra(ScanActivity.ScanResultParam, "31100003" to "CODE_39"))
        app.idle()
        // An unprefixed scan makes the app ask for a prefix; typing one and looking up again finds
        // the order.
        app.type(tabs, "Prefix", "SOLK")
        app.click(tabs, "Look up order")
        assertTrue(app.text(tabs).toString(), app.text(tabs).containsAll(listOf("Order Detail", "31100003", "Sam Guest")))
    }

    @Test
    fun anOrderThatIsNotFoundIsToldAsSuch() {
        val tabs = openTracker()
        // A real number with a verification that does not match it must give the not-found dialog,
        // not an order.
        lookUp(tabs, "SOLK31100003", "someone.else@mail.example")
        assertTrue(app.dialogText().contains("Order Not Found"))
    }

    @Test
    fun myOrderHistoryListsMyOrdersAndOpensOne() {
        signIn()
        // Places two more orders for the signed-in guest, each with one store order. The history
        // must show their PO numbers beside the seeded order.
        val placed = List(2) { orders.place("pat.doe@mail.example", null, "54701", "Pat Doe", "880001",
            listOf(Triple("3022", true, listOf(Orders.Line("5021000133", "4000399", "2 x 4 Stud Grade Lumber 12 ft", 3, 6.49))))) }
        val tabs = app.start()
        app.click(tabs, "Account")
        app.click(tabs, "Order History")
        // all three, one under the other
        assertTrue(app.text(tabs).toString(), app.text(tabs).containsAll(listOf("My Orders", "51000001", "$83.32") + placed.map { it.storeOrders.single().poNumber }))

        app.click(tabs, "51000001")
        val details = app.text(tabs)
        assertTrue(details.toString(), details.containsAll(listOf("Order Information", "51000001", "pat.doe@mail.example")))
    }

    @Test
    fun myOrderIsMadeABuyItAgainListAndItsEmailsResent() {
        signIn()
        // An order holding only a gift card line, so its details offer a gift card resend.
        val gift = orders.place("pat.doe@mail.example", null, "54701", "Pat Doe", "880001",
            listOf(Triple("3011", true, listOf(Orders.Line("5021000199", "4000999", "E-Gift Card", 1, 25.0, giftCard = true))))).storeOrders.single().poNumber
        val tabs = app.start()
        app.click(tabs, "Account")
        app.click(tabs, "Order History")
        app.click(tabs, gift)
        app.click(tabs, "Resend E-Gift Card")
        // The backend records each email as recipient paired with subject; this subject names the
        // gift order's PO number.
        assertTrue(orders.emails.toString(), orders.emails.contains("pat.doe@mail.example" to "E-gift cards of $gift"))

        // Back to the history, then the seeded order, which holds no gift card.
        tabs.onBackPressed()
        app.click(tabs, "51000001")
        assertTrue(app.text(tabs).toString(), app.text(tabs).containsAll(listOf("Track order", "Rebate receipt", "Receipt", "Buy it again")))
        app.click(tabs, "Resend e-mail")
        assertTrue(orders.emails.toString(), orders.emails.contains("pat.doe@mail.example" to "Order 51000001 confirmation"))
        // no e-gift card in this order: nothing to resend
        assertFalse(app.text(tabs).contains("Resend E-Gift Card"))

        app.click(tabs, "Rebate receipt")
        app.click(tabs, "Receipt")
        // Downloads are read in the order tapped, rebate receipt first, then receipt. Only their
        // paths are compared, so the host does not matter.
        val paths = app.downloads(tabs).map { Uri.parse(it).path!! }
        assertTrue(paths.toString(), paths[0].endsWith("/order-details/51000001/rebate-receipt") && paths[1].endsWith("/receipt-lookup/order/51000001/download"))
        app.click(tabs, "Track order")
        assertTrue(app.text(tabs).toString(), app.text(tabs).containsAll(listOf("Order List", "31100001", "31100002")))
        tabs.onBackPressed()
        app.click(tabs, "Buy it again")
        val lists = backend.server.backend.state { Lists(backend.server.backend) }.lists.values
        // Buy it again makes a list owned by the guest's backend id, holding the order's item ids
        // as a set.
        assertTrue(lists.any { it.owner == "guest:880001" && it.items.map { i -> i.itemId }.toSet() == setOf("5021000111", "5021000144") })
    }

    @Test
    fun anOrderLinkFromItsEmailOpensTheOrder() {
        // Started signed out from an order link; the order's details show without a sign-in.
        val tabs = app.start(link = "https://www.bralalin.example/main/order-details.html?token1=b81f33&token2=0c95de")
        val details = app.text(tabs)
        assertTrue(details.toString(), details.containsAll(listOf("Order Information", "51000002", "sam.guest@mail.example")))
    }

    @Test
    fun anOrderFromItsEmailIsAddedToTheAccountCreatedForIt() {
        val tabs = app.start(link = "https://www.bralalin.example/main/order-details.html?token1=b81f33&token2=0c95de")
        app.click(tabs, "Create an Account")
        // Peeked so the account screen's result can be handed back to the order screen below.
        val request = shadowOf(tabs).peekNextStartedActivity()
        val create = app.follow<CreateAccountActivity>(tabs)
        app.type(create, "First Name", "Sam")
        app.type(create, "Last Name", "Guest")
        app.type(create, "Password", "Secret-Word9")
        app.click(create, "Create Account")
        app.waitUntil { create.isFinishing }
        shadowOf(tabs).receiveResult(request, shadowOf(create).resultCode, shadowOf(create).resultIntent)
        // The order is linked to the new account only after that result returns, so it is polled.
        // Its account id must then match the account made for the order's email.
        app.waitUntil { orders.orders.getValue("51000002").accountId != null }
        assertEquals(accounts.find("sam.guest@mail.example")!!.id, orders.orders.getValue("51000002").accountId)
    }

    @Test
    fun thePickupLinkListsMyOrdersReadyAtTheStore() {
        signIn()
        // Signed in first; the pickup link carries an email and an order number, and the pickup
        // list follows.
        val tabs = app.start(link = "https://www.bralalin.example/main/order-pickup.html?email=pat.doe@mail.example&order-number=31100001")
        val list = app.follow<OrderPickUpListActivity>(tabs)
        val shown = app.text(list)
        assertTrue(shown.toString(), shown.containsAll(listOf("My Pick Up Orders at lakeside", "31100001", "2 x 4 Stud Grade Lumber 8 ft")))
        // The delivered part of the same order is not waiting at the store
        assertEquals(false, shown.contains("31100002"))
        // Its products' pictures are thumbnails; tapping the order folds its products and unfolds them (its first tap
        // marks the shown products unfolded)
        assertEquals(64 * list.resources.displayMetrics.density, app.shown(list, R.id.productImage).width.toFloat(), 1f)
        repeat(2) { app.click(list, "31100001") }
        assertFalse(app.text(list).contains("2 x 4 Stud Grade Lumber 8 ft"))
        app.click(list, "31100001")
        assertTrue(app.text(list).contains("2 x 4 Stud Grade Lumber 8 ft"))
        // Its one checkbox (ticked, as the link picked the order) unselects and selects it
        val boxes = app.shownViews<CheckBox>(list.window.decorView)
        assertEquals(1, boxes.size)
        boxes[0].performClick()
        // Unticking removes the one preselected store, and ticking it again brings the count back
        // to 1.
        assertTrue(list.pickupViewModel.preselectedStores.isEmpty())
        boxes[0].performClick()
        assertEquals(1, list.pickupViewModel.preselectedStores.size)
    }

    @Test
    fun onMyWayStartsAPickupSessionAndShowsItsBarcode() {
        signIn()
        val tabs = app.start(link = "https://www.bralalin.example/main/order-pickup.html?email=pat.doe@mail.example&order-number=31100001")
        val list = app.follow<OrderPickUpListActivity>(tabs)
        app.click(list, "Next")
        // Next opens a dialog asking where the guest is; its on-my-way entry starts the session
        // and the barcode screen.
        val where = ShadowDialog.getLatestDialog()
        app.find(where.window!!.decorView) { it is TextView && it.text.toString() == "I'm on my way" }!!.performClick()
        app.idle()
        val barcode = app.follow<OrderPickUpBarcodeActivity>(list)
        assertTrue(app.text(barcode).toString(), app.text(barcode).contains("Show this barcode when your order is brought out."))
        // The screen's Close and its footer's
        assertEquals(2, app.text(barcode).count { it == "Close" })
        // Exactly one session must exist in the backend, holding this order's number in the
        // on-my-way state.
        val session = orders.sessions.values.single()
        assertEquals(listOf("31100001"), session.poNumbers)
        assertEquals("ON_MY_WAY", session.state)
    }

    @Test
    fun anActivePickupSessionResumesWhenTheAppStarts() {
        signIn()
        // Set before the app starts, so the launch resumes the session the call below leaves on
        // the account.
        FeatureFlagName.enableOnMyWay.setEnabled(true)
        // On my way earlier today: the app keeps the session's id
        runBlocking { OrderPickupService.OnMyWay(listOf("31100001"), false, null, null).execute() }

        val tabs = app.start()
        val barcode = app.follow<OrderPickUpBarcodeActivity>(tabs)
        assertTrue(app.text(barcode).toString(), app.text(barcode).contains("Show this barcode when your order is brought out."))
    }

    @Test
    fun aGuestAtTheStoreTellsWhereTheyParked() {
        signIn()
        FeatureFlagName.enableOnMyWay.setEnabled(true)
        // On my way earlier; the barcode screen told the store once the location was at it (a device's part)
        val session = runBlocking { OrderPickupService.OnMyWay(listOf("31100001"), false, null, null).execute() }
        // The session is moved to at-store, so the next start opens the parked screen instead of
        // the barcode.
        runBlocking { OrderPickupService.GuestIsAtStore(session.sessionId).execute() }

        val parked = app.follow<OrderPickUpParked>(app.start())
        app.click(parked, "Silver")
        app.click(parked, "SUV")
        app.type(parked, R.id.input_layout, "12")
        app.click(parked, "I've parked")
        // The confirmation screen starts only after the backend answers, so its start is polled
        // before it is taken.
        app.waitUntil { shadowOf(parked).peekNextStartedActivity() != null }
        assertEquals(OrderPickUpConfirmationActivity::class.java.name, shadowOf(parked).nextStartedActivity.component!!.className)
        val s = orders.sessions.getValue(session.sessionId)
        // Colour and type are stored upper-cased, and the spot is stored as typed.
        assertEquals(listOf("PARKED", "SILVER", "SUV", "12"), listOf(s.state, s.color, s.type, s.spot))
    }

    @Test
    fun aSavedVehicleIsDeletedFromThePickupList() {
        signIn()
        val account = accounts.find("pat.doe@mail.example")!!.id
        // Seeds the backend's vehicles for this account directly: one entry of id, colour and
        // type.
        orders.vehicles[account] = CopyOnWriteArrayList(listOf(Triple("v1", "SILVER", "SUV")))
        val tabs = app.start(link = "https://www.bralalin.example/main/order-pickup.html?email=pat.doe@mail.example&order-number=31100001")
        val list = app.follow<OrderPickUpListActivity>(tabs)
        app.click(list, "Next")
        // At the store, the pickup screen's popup offers Delete Saved Vehicles, which opens a
        // sheet with the saved vehicle's remove button.
        app.find(ShadowDialog.getLatestDialog().window!!.decorView) { it is TextView && it.text.toString() == "I'm at the store" }!!.performClick()
        app.idle()
        app.pickFromPopup("Delete Saved Vehicles")
        // The vehicle's one remove button
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        val buttons = app.shownViews<ImageButton>(sheet)
        assertEquals(1, buttons.size)
        buttons[0].performClick()
        // Polled until the backend's list is empty; the sheet must then drop the vehicle's row
        // too.
        app.waitUntil { orders.vehicles.getValue(account).isEmpty() }
        assertFalse(app.visibleText(sheet).contains("Silver - SUV"))
    }

    /**
     * Getters, so each use reads the state from the current test's backend rather than one
     * captured earlier.
     */
    private val accounts get() = backend.server.backend.state { Accounts(backend.server.backend) }
    private val orders get() = backend.server.backend.state { Orders(backend.server.backend) }

    /**
     * Every shown EditText of the screen, in the order shownViews returns; on the tracker, number
     * and verification are the first two.
     */
    private fun fields(activity: Activity): List<EditText> = app.shownViews(activity.window.decorView)

    private fun openTracker(): Activity = app.start().also {
        app.click(it, "Account")
        app.click(it, "Order Tracker")
    }

    /** Types [number] and [verification] into the tracker's two fields and taps "Look up order". */
    private fun lookUp(tracker: Activity, number: String, verification: String) {
        // Sets text directly rather than typing, then idles so the lookup's answer is on screen
        // before the caller reads it.
        val fields = fields(tracker)
        fields[0].setText(number)
        fields[1].setText(verification)
        app.click(tracker, "Look up order")
        app.idle()
    }

    /** Signs in as the backend's first guest (the account layer's own sign-in), before the launcher starts. */
    private fun signIn() {
        // Stores this test's backend URL in the app's settings before the sign-in call below runs.
        settings.putString("localUrl", backend.server.httpsUrl)
        runBlocking { AuthenticationService.GetAccountSecure("pat.doe@mail.example", "Password1!").execute() }
    }
}
