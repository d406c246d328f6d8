/*
 * Exercises order history, order tracking, curbside pickup, receipts, transaction reports and
 * downloads through the request classes against the local backend. The tests check responses along
 * with the state kept by OrderTrackerDatabase, OrderPickUpManager and the backend's Orders state.
 * Every test begins with a freshly set-up app and a signed-in account, and the tests that need a
 * guest sign out partway. New orders are placed straight into the backend's Orders state.
 * Downloads are fetched over HttpURLConnection from the address and headers the app builds.
 */
package core.bralalin.orders

import core.bralalin.account.AccountManager
import core.bralalin.account.AccountService
import core.bralalin.account.AuthenticationService
import core.bralalin.list.BuyItAgainService
import core.bralalin.list.MyListService
import core.bralalin.networking.TestApplication
import core.bralalin.orders.model.AnonymousOrderStatus
import core.bralalin.orders.model.PickUpSessionState
import core.bralalin.orders.model.PickUpVehicle
import core.bralalin.orders.model.PurchaseHistoryTender
import core.bralalin.orders.model.TransactionReportRequestStatus
import core.bralalin.orders.model.VehicleColor
import core.bralalin.orders.model.VehicleType
import core.utils.getCurrentDateTime
import core.utils.http.StatusCodeException
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.minus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendRule
import stubs.server.routes.Orders
import java.net.HttpURLConnection
import java.net.URL

/**
 * The order, order tracker, curbside pickup, receipt and transaction report requests through the
 * app's own request classes, OrderTrackerDatabase and OrderPickUpManager, against the local backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class OrderRequestsTest {
    /**
     * The rule holds the backend server whose Orders state these tests both seed and read.
     */
    @get:Rule
    val backend = BackendRule()

    /**
     * A getter rather than a stored value, so it is evaluated against the backend on each use.
     */
    private val orders get() = backend.server.backend.state { Orders(backend.server.backend) }

    @Before
    fun signIn() = runBlocking {
        backend.initializeApp()
        // Signing out first clears any account left in memory, so the sign-in starts from a guest.
        AccountManager.signOut()
        AuthenticationService.GetAccountSecure("pat.doe@mail.example", "Password1!").execute()
        // The trailing Unit makes runBlocking, and so this method, return Unit rather than the
        // sign-in result, as a JUnit setup method needs.
        Unit
    }

    @Test
    fun anOrderPlacedShowsInTheOrderHistoryAndItsDetails() = runBlocking<Unit> {
        // The single line is 3 units at 6.49, so the order total is 3 × 6.49 = 19.47, as asserted
        // below.
        val placed = orders.place("pat.doe@mail.example", null, "54701", "Pat Doe", "880001",
            listOf(Triple("3022", true, listOf(Orders.Line("5021000133", "4000399", "2 x 4 Stud Grade Lumber 12 ft", 3, 6.49)))))

        val history = AccountOrderService.GetAccountOrders(1).execute()
        // The account already had one order, so the new one makes two and is listed first.
        assertEquals(2, history.totalOrders)
        assertEquals(listOf(placed.orderId, "51000001"), history.orderSummaries.map { it.orderId })
        assertEquals(19.47, history.orderSummaries[0].transactionTotal, 0.001)

        val details = AccountOrderService.GetAccountOrderDetails(placed.orderId).execute()
        assertEquals(listOf("5021000133"), details.allItemIds)
        // Buy it again: a list of the order's products, among the account's lists.
        val again = MyListService.CreateBuyItAgainList(placed.orderId).execute()
        assertTrue(again.id in MyListService.GetMyLists().execute().map { it.id })
        assertEquals(listOf("5021000133"), MyListService.GetMyListDetails(again.id, true).execute().items.map { it.itemId })
        // Another guest's order is not this account's to read.
        assertThrows(StatusCodeException::class.java) { runBlocking { AccountOrderService.GetAccountOrderDetails("51000002").execute() } }
    }

    @Test
    fun aTrackedOrderIsKeptAndALaterLookupFallsBackToItsStoredValidation() = runBlocking<Unit> {
        // Validation by phone number goes as its digits only.
        val result = OrderTrackerService.OrderLookup("31100003", "(608) 555-0142").execute()
        assertEquals("Order received", result.status)
        assertEquals("Sam Guest", result.guestName)
        // The looked-up order is saved in OrderTrackerDatabase. Its stored validation is the
        // order's email, not the phone number that was typed.
        assertEquals("sam.guest@mail.example", OrderTrackerDatabase.findOrder("31100003")!!.validation)
        assertEquals(listOf("31100003"), OrderTrackerDatabase.loadOrders().map { it.orderIdentifier })

        // A wrong validation is retried with the stored one.
        assertEquals("31100003", OrderTrackerService.OrderLookup("31100003", "00000").execute().orderNumber)
        // An order never saved has no stored validation to fall back to, so a wrong one fails.
        assertThrows(StatusCodeException::class.java) { runBlocking { OrderTrackerService.OrderLookup("31199999", "00000").execute() } }

        // Contacting the vendor about it reaches the backend with the comments.
        OrderTrackerService.ContactVendor("31100003", "Can it come on Friday?", "53703", "sam.guest@mail.example").execute()
        // The backend records each vendor message as a map of its fields; exactly one was sent.
        assertEquals("Can it come on Friday?", orders.vendorMessages.single()["comments"])
    }

    @Test
    fun aTrackedOrderOfTheSignedInAccountIsNotKept() = runBlocking {
        // Looked up while signed in as the order's own account, the order is not saved to the
        // tracker database.
        OrderTrackerService.OrderLookup("31100001", "pat.doe@mail.example").execute()
        assertNull(OrderTrackerDatabase.findOrder("31100001"))
    }

    @Test
    fun anOrderListIsKeptWithItsPurchaseOrdersAndOneOfThemIsFoundByItsNumber() = runBlocking {
        // The order list is looked up as a guest.
        AccountManager.signOut()
        val list = OrderTrackerService.SocLookup("51000001", "54701").execute()
        assertEquals(listOf("31100001", "31100002"), list.socDetails.map { it.orderNumber })
        assertEquals(75, list.progress)

        // Each child purchase order is saved under its own number, with the list's lookup value as
        // its validation.
        val child = OrderTrackerDatabase.findOrder("31100002")!!
        assertEquals("31100002", child.orderIdentifier)
        assertEquals("54701", child.validation)
    }

    @Test
    fun curbsidePickupOnMyWayAtTheStoreParkedAndCancelled() = runBlocking {
        // The refresh is run for its effect; the assertion only checks that the account is still
        // signed in afterwards.
        assertTrue(AuthenticationService.RefreshOrdersReadyForPickUp().execute().let { AccountManager.isSignedIn })
        val ready = OrderPickupService.PickUpOrders().execute()
        assertEquals(listOf("31100001"), ready.orders.map { it.poNumber })
        assertEquals("Lakeside", ready.orders[0].storeName)

        // OnMyWay opens a session and saves its id in OrderPickUpManager. The order in it then no
        // longer shows as ready for pickup.
        val session = OrderPickupService.OnMyWay(listOf("31100001"), false, null, null).execute()
        assertEquals(PickUpSessionState.ON_MY_WAY, session.sessionState)
        assertEquals(session.sessionId, OrderPickUpManager.getCurrentSessionId())
        assertTrue(OrderPickupService.PickUpOrders().execute().orders.isEmpty())

        OrderPickupService.GuestIsAtStore(session.sessionId).execute()
        // The color and type are taken by name from the lists the session offers, so Parked sends
        // values the backend itself listed.
        val red = session.vehicleColors.first { it.name == "RED" }
        val truck = session.vehicleTypes.first { it.name == "TRUCK" }
        OrderPickupService.Parked(session.sessionId, true, "14", red, truck).execute()
        val parked = OrderPickupService.RetrieveSession(session.sessionId).execute()
        assertEquals(PickUpSessionState.PARKED, parked.sessionState)
        assertTrue(parked.inStore)
        assertEquals("14", parked.spotNumber)
        // The display string joins the color and type names with a dash. The vehicle also joins
        // the account's saved vehicles.
        assertEquals("Red - Pickup Truck", parked.savedVehicle!!.displayString)
        assertEquals(listOf("Red - Pickup Truck"), AccountService.GetVehicles().execute().map { it.displayString })

        OrderPickupService.CancelPickUpSession(session.sessionId).execute()
        // Cancelling clears the saved session id.
        assertNull(OrderPickUpManager.getCurrentSessionId())
        // A session the backend no longer has is forgotten when the app asks for it.
        OrderPickUpManager.saveSession(session.sessionId)
        assertThrows(StatusCodeException::class.java) { runBlocking { OrderPickupService.RetrieveSession(session.sessionId).execute() } }
        assertNull(OrderPickUpManager.getCurrentSessionId())
    }

    @Test
    fun aPickupSessionSavedOnAnEarlierDayIsNotResumed() {
        // The session is stored as JSON with its id and the day it was saved. One from an earlier
        // day is stale, so reading it returns null and removes the key.
        sessionSettings.value.putString("SESSION", """{"sessionId":"s1","date":"2020-01-01"}""")
        assertNull(OrderPickUpManager.getCurrentSessionId())
        assertFalse(sessionSettings.value.hasKey("SESSION"))
    }

    @Test
    fun anOnMyWayWithAVehicleSendsItAndSignOutForgetsTheSession() = runBlocking {
        val vehicle = PickUpVehicle("v1", VehicleColor("Blue", listOf(), "BLUE"), VehicleType("Van", "VAN"))
        // With a vehicle passed, the session comes back with that vehicle saved.
        val session = OrderPickupService.OnMyWay(listOf("31100001"), true, vehicle, null).execute()
        assertEquals("Blue - Van", session.savedVehicle!!.displayString)
        AccountManager.signOut()
        // Signing out drops the saved pickup session id too.
        assertNull(OrderPickUpManager.getCurrentSessionId())
    }

    @Test
    fun anOrderOpenedFromItsEmailLinkIsLinkedToTheSignedInAccount() = runBlocking {
        val anonymous = AccountOrderService.GetAnonymousAccountOrderDetails("b81f33", "0c95de").execute()
        assertEquals(AnonymousOrderStatus.VALID, anonymous.status)
        val order = anonymous.orderDetailDTO!!
        // Linking adds the emailed order to the signed-in account's order history.
        AccountOrderService.LinkOrderToAccount(order).execute()
        assertTrue("51000002" in AccountOrderService.GetAccountOrders(1).execute().orderSummaries.map { it.orderId })
        AccountOrderService.ResendOrderConfirmation(order.orderId).execute()
        // The backend records each email as a pair of recipient and subject.
        assertEquals(listOf("sam.guest@mail.example" to "Order 51000002 confirmation"), orders.emails)

        AccountManager.signOut()
        // Once the order is linked, the same link with no one signed in reports
        // LINKED_GUEST_NOT_SIGNED_IN instead of VALID.
        assertEquals(AnonymousOrderStatus.LINKED_GUEST_NOT_SIGNED_IN,
            AccountOrderService.GetAnonymousAccountOrderDetails("b81f33", "0c95de").execute().status)
        // A wrong second value gives a response without order details.
        assertFalse(AccountOrderService.GetAnonymousAccountOrderDetails("b81f33", "wrong").execute().orderDetailDTO != null)
    }

    @Test
    fun aCardsPurchasesAreFoundByDatesOrSkuAndOneOpensAsItsReceipt() = runBlocking<Unit> {
        val latest = ReceiptService.FindTransactionsForCard(1, CARD).execute().transactionInfoDTOs
        // The first page lists the card's purchases newest first.
        assertEquals(listOf("412", "87"), latest.map { it.transactionNumber })

        val today = getCurrentDateTime().date
        // A range covering the last 14 days keeps only the recent purchase.
        val lastTwoWeeks = ReceiptService.FindTransactionsForCard(1, CARD, today.minus(14, DateTimeUnit.DAY), today).execute()
        assertEquals(listOf("412"), lastTwoWeeks.transactionInfoDTOs.map { it.transactionNumber })
        // Passing a sku instead of dates keeps only the purchase that contains it.
        assertEquals(listOf("87"), ReceiptService.FindTransactionsForCard(1, CARD, "4000366").execute().transactionInfoDTOs.map { it.transactionNumber })
        // No purchases on the first page is a 204, which the screen shows as "no receipts".
        val none = assertThrows(StatusCodeException::class.java) { runBlocking { ReceiptService.FindTransactionsForCard(1, "tok-none").execute() } }
        assertEquals(204, none.statusCode)

        val receipt = ReceiptService.GetTransactionDetails(CARD, latest[0]).execute()
        // The receipt carries the same barcode as the summary it was opened from.
        assertEquals(latest[0].barcodeValue, receipt.barcodeValue)
        assertEquals(listOf("4000333"), receipt.receiptProducts.map { it.sku })
        assertEquals("Lakeside", receipt.store!!.name)
    }

    @Test
    fun aRequestedTransactionReportIsListedWithItsCards() = runBlocking<Unit> {
        assertEquals(0, ReceiptService.GetAccountLedgerStatus().execute().size)
        val today = getCurrentDateTime().date
        val visa = PurchaseHistoryTender("t1", "VISA", "0001", "Visa")

        val status = ReceiptService.RequestAccountLedger(today.minus(30, DateTimeUnit.DAY), today, listOf(visa)).execute()
        assertEquals(TransactionReportRequestStatus.SUCCESS, status)
        val reports = ReceiptService.GetAccountLedgerStatus().execute()
        assertEquals("Visa - 0001", reports.single().tenderDisplaysAsCommaDelimitedString())

        // A three-year range is refused as too large and adds no report, so the count stays at
        // one.
        val tooLarge = ReceiptService.RequestAccountLedger(today.minus(3, DateTimeUnit.YEAR), today, listOf(visa)).execute()
        assertEquals(TransactionReportRequestStatus.ERROR_TOO_LARGE, tooLarge)
        assertTrue(ReceiptService.GetAccountLedgerStatus().execute().size == 1)
    }

    @Test
    fun aLookedUpReceiptDownloadsAsAPdfOfItsLinesOnlyWithItsCard() = runBlocking<Unit> {
        val receipt = ReceiptService.GetTransactionDetails(CARD, ReceiptService.FindTransactionsForCard(1, CARD).execute().transactionInfoDTOs[0]).execute()
        // receiptDownloadRequest gives an address and headers. The body is a PDF naming the sku
        // and the receipt's total.
        val pdf = download(ReceiptService.receiptDownloadRequest(CARD, receipt))
        assertTrue(pdf.startsWith("%PDF") && "4000333" in pdf && "Total ${receipt.transactionAmount}" in pdf)
        // The same receipt requested with another card's token is not found.
        assertEquals(404, status(ReceiptService.receiptDownloadRequest("tok-6035-0002", receipt)))
    }

    @Test
    fun aFinishedTransactionReportDownloadsWithThePurchasesOfItsCards() = runBlocking<Unit> {
        val today = getCurrentDateTime().date
        ReceiptService.RequestAccountLedger(today.minus(14, DateTimeUnit.DAY), today, listOf(PurchaseHistoryTender("t1", "VISA", "0001", "Visa"))).execute()
        // The report's export id gives its download address.
        val report = download(ReceiptService.downloadRequestFor(ReceiptService.GetAccountLedgerStatus().execute().single().exportId))
        // Of the card's two purchases only the one in the report's two weeks.
        assertTrue("Store 3011" in report)
        assertFalse("Store 3022" in report)
    }

    @Test
    fun aTakenUpOrdersReceiptDownloadsAndANewOneHasNone() = runBlocking<Unit> {
        val details = AccountOrderService.GetAccountOrderDetails("51000001").execute()
        // An existing order has a receipt download, while a just-placed one gets null from
        // getReceiptDownload.
        assertTrue("4000432" in download(ReceiptService.getReceiptDownload(details)!!))
        val placed = orders.place("pat.doe@mail.example", null, "54701", "Pat Doe", "880001",
            listOf(Triple("3022", true, listOf(Orders.Line("5021000133", "4000399", "2 x 4 Stud Grade Lumber 12 ft", 3, 6.49)))))
        assertNull(ReceiptService.getReceiptDownload(AccountOrderService.GetAccountOrderDetails(placed.orderId).execute()))
    }

    @Test
    fun anOrdersRebateReceiptDownloadsForItsAccountOnly() = runBlocking<Unit> {
        val details = AccountOrderService.GetAccountOrderDetails("51000001").execute()
        assertTrue("Order 51000001" in download(AccountOrderService.getRebateReceiptDownload(details)))
        AccountManager.signOut()
        // Built after signing out, the same rebate receipt request is refused with 401.
        assertEquals(401, status(AccountOrderService.getRebateReceiptDownload(details)))
    }

    @Test
    fun buyItAgainOffersTheProductsOfTheAccountsOrders() = runBlocking<Unit> {
        // Buy it again lists the products from the account's orders, in this order.
        assertEquals(listOf("5021000111", "5021000144"), BuyItAgainService.GetBuyItAgainItems().execute().map { it.itemId })
    }

    /** Fetches a download as the device's DownloadManager does: its address with its headers. */
    private fun open(request: Pair<String, Map<String, String?>>) = (URL(request.first).openConnection() as HttpURLConnection).apply {
        // Headers whose value is null are left off the request.
        request.second.forEach { (name, value) -> if (value != null) setRequestProperty(name, value) }
    }

    /**
     * Reads the whole body as UTF-8 text. inputStream throws on an error status, so this is used
     * only where success is expected.
     */
    private fun download(request: Pair<String, Map<String, String?>>): String = open(request).inputStream.use { it.readBytes().decodeToString() }

    /**
     * responseCode does not throw on an error status, so codes such as 401 and 404 are read here.
     */
    private fun status(request: Pair<String, Map<String, String?>>): Int = open(request).responseCode

    private companion object {
        /**
         * Card token whose purchases the backend holds; another card's token is used to show a
         * refusal.
         */
        const val CARD = "tok-4111-0001"
    }
}
