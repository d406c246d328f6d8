/*
 * Walks the Account menu's receipts and transaction reports against the stub backend through
 * AppDriver. signInWithACard writes one or two cards into the stub account's guest record, points
 * networking at the stub server and signs in; every test starts with it. The receipts test lists
 * purchases, filters by card and SKU, opens a receipt, downloads it and follows a line to its
 * product. The report tests request a ledger either straight through ReceiptService or through the
 * form, which openReportForm opens and pickDate fills, then read what the stub's Ledgers recorded.
 */
package com.bralalin.mobile.receipts

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.Spinner
import android.widget.TextView
import com.bralalin.mobile.AppDriver
import com.bralalin.mobile.R
import org.robolectric.shadows.ShadowToast
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowDialog
import stubs.server.routes.Ledgers
import core.bralalin.account.AuthenticationService
import core.bralalin.networking.settings
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import core.bralalin.orders.ReceiptService
import core.bralalin.orders.model.PurchaseHistoryTender
import core.utils.getCurrentDateTime
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.minus
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import core.bralalin.account.AccountManager
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendRule
import stubs.server.routes.Accounts

/** Receipts and transaction reports from the Account menu: the purchases made with a card of the wallet, a receipt, the reports requested. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class ReceiptJobsTest {
    /**
     * Declared before app, which is built from it; Kotlin initializes properties in order.
     */
    @get:Rule val backend = BackendRule()
    private val app = AppDriver(backend)

    /** The account layer outlives a test: the next one starts signed out. */
    @After
    fun signOut() = AccountManager.signOut()

    @Test
    fun receiptsListTheCardsPurchasesAndShowOne() {
        // storeCard adds a second card, so the receipts card spinner has two entries.
        signInWithACard(storeCard = true)
        val tabs = app.start()
        app.click(tabs, "Account")
        app.click(tabs, "Receipts")
        // The store card's purchase first; then the Visa, picked in the card spinner, by a SKU
        assertTrue(app.text(tabs).toString(), app.text(tabs).contains("$9.42"))
        assertEquals(2, (app.shown(tabs, R.id.dateSpinner) as Spinner).count)
        app.choose(tabs, R.id.dateSpinner, "0001")
        (app.find(tabs.window.decorView) { it is Spinner && it.isShown && it.id != R.id.dateSpinner } as Spinner).setSelection(ReceiptLookupType.SKU.ordinal)
        app.idle()
        app.type(tabs, "SKU", "4000333")
        // Clicking the field runs the SKU lookup; the $42.26 purchase then replaces the store
        // card's $9.42.
        app.shown(tabs, R.id.field).performClick()
        app.waitFor(tabs, "$42.26")
        assertTrue(app.text(tabs).toString(), app.text(tabs).contains("lakeside") && !app.text(tabs).contains("$9.42"))

        app.click(tabs, "$42.26")
        app.waitFor(tabs, "2 x 4 Stud Grade Lumber 8 ft")
        // the line's title stands in its name, its price in its price
        assertEquals(R.id.nameView, app.find(tabs.window.decorView) { it is TextView && it.isShown && it.text.toString() == "2 x 4 Stud Grade Lumber 8 ft" }!!.id)
        // The regex takes a three-letter month, a two-digit day and a four-digit year, followed by
        // the fixed purchase time.
        assertTrue(app.text(tabs).toString(), app.text(tabs).contains("Total: $42.26") && app.text(tabs).any { it.matches(Regex("\\w{3} \\d{2}, \\d{4} @ 9:12 AM")) })
        // One button, Download, under the lines, whose pictures are thumbnails
        assertFalse(app.text(tabs).contains("Action"))
        val picture = app.shown(tabs, R.id.productImage)
        // Thumbnails are 64dp wide: the pixel width must equal 64 times the density, within one
        // pixel for rounding.
        assertEquals(64 * picture.resources.displayMetrics.density, picture.width.toFloat(), 1f)
        app.click(tabs, "Download")
        val download = app.downloads(tabs)[0]
        // The download URL carries the receipt total as its price parameter.
        assertTrue(download, download.contains("/receipt-lookup/transaction/download") && download.contains("price=42.26"))
        // Tapping a line opens its product's page
        app.click(tabs, "2 x 4 Stud Grade Lumber 8 ft")
        app.waitFor(tabs, "M0111")
    }

    @Test
    fun transactionReportsListTheReportsRequested() {
        signInWithACard()
        val today = getCurrentDateTime().date
        // Requests a 30-day ledger for the first card straight through the service, so one report
        // exists before the list opens.
        runBlocking { ReceiptService.RequestAccountLedger(today.minus(30, DateTimeUnit.DAY), today, listOf(PurchaseHistoryTender("77", "VISA", "0001", "Visa"))).execute() }

        val tabs = app.start()
        app.click(tabs, "Account")
        app.click(tabs, "Transaction Reports")
        val reports = app.follow<TransactionReportListActivity>(tabs)
        val shown = app.text(reports)
        // Each row names the card and its last four digits, and shows when the report was
        // exported.
        assertTrue(shown.toString(), shown.containsAll(listOf("Visa - 0001", "Show Report")) && shown.any { it.startsWith("Exported on: ") })
        assertFalse(shown.contains("No reports yet"))
        app.click(reports, "Show Report")
        val download = app.downloads(reports)[0]
        assertTrue(download, download.contains("/account-ledger/"))
    }

    @Test
    fun aTransactionReportIsRequestedForTheCardAndDates() {
        val form = openReportForm()
        // emailButton sets the start date and reportButton the end date, as the recorded startDate
        // and endDate show.
        pickDate(form, R.id.emailButton, today.minus(30, DateTimeUnit.DAY))
        pickDate(form, R.id.reportButton, today)
        app.click(form, "Request report")
        // On success the form finishes and shows a toast.
        app.waitUntil { form.isFinishing }
        assertEquals("Your report has been submitted", ShadowToast.getTextOfLatestToast())
        // single().single() requires exactly one key in the reports map, holding exactly one
        // report.
        val report = backend.server.backend.state { Ledgers() }.reports.values.single().single()
        assertEquals(listOf(today.minus(30, DateTimeUnit.DAY).toString(), today.toString()), listOf("startDate", "endDate").map { report.getValue(it).jsonPrimitive.content })
    }

    @Test
    fun theAllCardsBoxRequestsAReportForEveryCard() {
        val form = openReportForm(storeCard = true)
        // With All cards ticked, both tender ids, 77 and 78, go into one request.
        app.click(form, "All cards")
        pickDate(form, R.id.emailButton, today.minus(30, DateTimeUnit.DAY))
        pickDate(form, R.id.reportButton, today)
        app.click(form, "Request report")
        app.waitUntil { form.isFinishing }
        val report = backend.server.backend.state { Ledgers() }.reports.values.single().single()
        assertEquals(setOf("77", "78"), report.getValue("purchaseHistoryTenderDTOs").jsonArray.map { it.jsonObject.getValue("tenderId").jsonPrimitive.content }.toSet())
    }

    @Test
    fun theReportFormRefusesMissingOrReversedDatesAndARangeOverAYear() {
        val form = openReportForm()
        // With no dates picked, the missing start date is reported first.
        app.click(form, "Request report")
        assertEquals("Please select a start date", ShadowToast.getTextOfLatestToast())
        pickDate(form, R.id.emailButton, today)
        // A start of today and an end of yesterday makes a reversed range.
        pickDate(form, R.id.reportButton, today.minus(1, DateTimeUnit.DAY))
        app.click(form, "Request report")
        assertEquals("Start date must not be later than end date", ShadowToast.getTextOfLatestToast())

        // A start two years back makes the range longer than a year: a dialog appears, the form
        // stays open and nothing is sent.
        pickDate(form, R.id.emailButton, today.minus(2, DateTimeUnit.YEAR))
        app.click(form, "Request report")
        assertTrue(app.dialogText().any { it.startsWith("Your request is too large") })
        assertFalse(form.isFinishing)
        assertTrue(backend.server.backend.state { Ledgers() }.reports.isEmpty())
    }

    /**
     * A getter, so each use reads the clock again.
     */
    private val today get() = getCurrentDateTime().date

    /** Signs in with a card and opens the report request form from the Account menu's Transaction Reports. */
    private fun openReportForm(storeCard: Boolean = false): Activity {
        signInWithACard(storeCard)
        val tabs = app.start()
        app.click(tabs, "Account")
        app.click(tabs, "Transaction Reports")
        val reports = app.follow<TransactionReportListActivity>(tabs)
        app.click(reports, "Request a report")
        val form = app.follow<RequestTransactionReportActivity>(reports)
        assertTrue(app.text(form).toString(), app.text(form).containsAll(listOf("From", "To", "Request report")))
        // One button of each word: no unbound twin
        assertEquals(listOf(1, 1), listOf("Add a card", "Request report").map { word -> app.text(form).count { it == word } })
        return form
    }

    /** Taps the date field [id] of [form] and sets [date] in the picker it opens. */
    private fun pickDate(form: Activity, id: Int, date: LocalDate) {
        app.shown(form, id).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog counts months from zero, so May (monthNumber 5) is passed as 4.
        picker.updateDate(date.year, date.monthNumber - 1, date.dayOfMonth)
        // Pressing the positive button commits the date; idling lets its listener update the
        // field.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.idle()
    }

    /** Signs in as the backend's first guest, whose wallet holds a card that the receipt lookup knows by its token. */
    private fun signInWithACard(storeCard: Boolean = false) {
        // The !! fails the test if the stub holds no such account.
        val account = backend.server.backend.state { Accounts(backend.server.backend) }.find("pat.doe@mail.example")!!
        // The optional second card (id 78) is spliced into the array text after the first,
        // including its leading comma.
        val other = if (storeCard) """,{"creditTenderId":"78","cardType":"BIGCARD","cardTypeDisplay":"Bigcard","maskedCardNumber":"************0002","expirationMonth":12,"expirationYear":2030,"vantivToken":"tok-6035-0002"}""" else ""
        account.guestAccount = JsonObject(account.guestAccount + ("creditCardDTOs" to Json.parseToJsonElement(
            """[{"creditTenderId":"77","cardType":"VISA","cardTypeDisplay":"Visa","maskedCardNumber":"************0001","expirationMonth":12,"expirationYear":2030,"vantivToken":"tok-4111-0001"}$other]""")))
        // Pointing localUrl at the stub's HTTPS address before sign-in sends the app's requests to
        // the stub.
        settings.putString("localUrl", backend.server.httpsUrl)
        runBlocking { AuthenticationService.GetAccountSecure("pat.doe@mail.example", "Password1!").execute() }
    }
}
