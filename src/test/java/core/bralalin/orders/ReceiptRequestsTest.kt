package core.bralalin.orders

import core.bralalin.account.AccountManager
import core.bralalin.account.AuthenticationService
import core.bralalin.networking.TestApplication
import core.bralalin.orders.model.PurchaseHistoryTender
import core.bralalin.orders.model.TransactionReportRequestStatus
import core.utils.getCurrentDateTime
import core.utils.http.StatusCodeException
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.minus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.BackendRule

/**
 * Receipts and transaction reports through ReceiptService against the local backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class ReceiptRequestsTest {
    @get:Rule
    val backend = BackendRule()

    @Before
    fun signIn() = runBlocking {
        backend.initializeApp()
        AccountManager.signOut()
        AuthenticationService.GetAccountSecure("pat.doe@mail.example", "Password1!").execute()
        Unit
    }

    @Test
    fun aCardsPurchasesAreFoundByDatesOrSkuAndOneOpensAsItsReceipt() = runBlocking<Unit> {
        val latest = ReceiptService.FindTransactionsForCard(1, CARD).execute().transactionInfoDTOs
        assertEquals(listOf("412", "87"), latest.map { it.transactionNumber })

        val today = getCurrentDateTime().date
        val lastTwoWeeks = ReceiptService.FindTransactionsForCard(1, CARD, today.minus(14, DateTimeUnit.DAY), today).execute()
        assertEquals(listOf("412"), lastTwoWeeks.transactionInfoDTOs.map { it.transactionNumber })
        assertEquals(listOf("87"), ReceiptService.FindTransactionsForCard(1, CARD, "4000366").execute().transactionInfoDTOs.map { it.transactionNumber })
        // No purchases on the first page is a 204, which the screen shows as "no receipts".
        val none = assertThrows(StatusCodeException::class.java) { runBlocking { ReceiptService.FindTransactionsForCard(1, "tok-none").execute() } }
        assertEquals(204, none.statusCode)

        val receipt = ReceiptService.GetTransactionDetails(CARD, latest[0]).execute()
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

        val tooLarge = ReceiptService.RequestAccountLedger(today.minus(3, DateTimeUnit.YEAR), today, listOf(visa)).execute()
        assertEquals(TransactionReportRequestStatus.ERROR_TOO_LARGE, tooLarge)
        assertTrue(ReceiptService.GetAccountLedgerStatus().execute().size == 1)
    }

    private companion object {
        const val CARD = "tok-4111-0001"
    }
}
