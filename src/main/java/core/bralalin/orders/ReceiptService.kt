package core.bralalin.orders

import core.bralalin.account.AccountManager
import core.bralalin.account.accountSettings
import core.bralalin.networking.KtorRequest
import core.bralalin.networking.BralalinService
import core.bralalin.networking.authorizationHeader
import core.bralalin.networking.environment
import core.bralalin.orders.model.AccountOrderResponse
import core.bralalin.orders.model.PurchaseHistoryExport
import core.bralalin.orders.model.PurchaseHistoryStatus
import core.bralalin.orders.model.PurchaseHistoryTender
import core.bralalin.orders.model.Receipt
import core.bralalin.orders.model.ReceiptLookupRequestDTO
import core.bralalin.orders.model.Transaction
import core.bralalin.orders.model.TransactionReportRequestStatus
import core.bralalin.orders.model.TransactionResponse
import core.bralalin.products.ProductDetailsService
import core.bralalin.products.ProductType
import core.bralalin.store.StoreManager
import core.utils.DateFormatType
import core.utils.formatLocalDate
import core.utils.getCurrentDateTime
import core.utils.http.StatusCodeException

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.Url

import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus

@Suppress("unused")
object ReceiptService: BralalinService {
    private const val PAGE_SIZE = 20
    private const val REQUEST_REPORT = "REQUEST_REPORT"

    /**
     * Gets account ledger status
     */
    class GetAccountLedgerStatus : KtorRequest<Array<PurchaseHistoryStatus>>(
        "Get account ledger status"
    ) {
        override suspend fun execute(client: HttpClient): Array<PurchaseHistoryStatus> {
            return try {
                client.request {
                    // This is the same path the report request POSTs to. Here a GET reads the
                    // existing report statuses.
                    applyEnvironment(false).appendPath("/ReceiptLookupService/v2/account-ledger/${AccountManager.accountId()}")
                    method = HttpMethod.Get
                    header(HttpHeaders.Authorization, authorizationHeader())
                }.body<Array<PurchaseHistoryStatus>>()
            } catch (e: StatusCodeException) {
                // If 204 ignore exception, because it is valid to not have any rows to show to the user :)
				if(e.statusCode == 204) emptyArray() else throw e
            }
        }
    }

    /**
     * Requests a report of receipts being generated
     *
     * Parameters are formatted in YYYYMMDD format
     */
    class RequestAccountLedger(startDate: LocalDate?, endDate: LocalDate?, tenders: List<PurchaseHistoryTender>) :
        KtorRequest<TransactionReportRequestStatus>("Request account ledger") {
        /**
         * The dates are formatted once, when the request is built, not when it executes.
         */
        private val export = PurchaseHistoryExport(
            startDate?.formatLocalDate(DateFormatType.YYYYMMDD).orEmpty(),
            endDate?.formatLocalDate(DateFormatType.YYYYMMDD).orEmpty(),
            tenders
        )

        override suspend fun execute(client: HttpClient): TransactionReportRequestStatus {
            val status = client.request {
                applyEnvironment(false).appendPath("/ReceiptLookupService/v2/account-ledger/${AccountManager.accountId()}")
                method = HttpMethod.Post
                header(HttpHeaders.Authorization, authorizationHeader())
                setBody(export)
            }.body<TransactionReportRequestStatus>()
            // On SUCCESS, a flag is stored in account settings to record that a report was
            // requested. On ERROR, an exception is thrown. Any other status is returned unchanged.
            if (status == TransactionReportRequestStatus.SUCCESS) accountSettings().putBoolean(REQUEST_REPORT, true)
            else if (status == TransactionReportRequestStatus.ERROR) throw IllegalStateException()
            return status
        }
    }

    /**
     * Gets completed transactions matching the given criteria
     *
     * Optionally pages results to limit the size of the response.
     * When paging, [page] should be 1-indexed.
     */
    class FindTransactionsForCard(
        private val token: String?,
        page: Int,
        private val fromDate: String?,
        private val toDate: String?,
        private val sku: String?
    ) : KtorRequest<TransactionResponse>("Find receipts") {
        /** The latest receipts of the card. */
        constructor(page: Int, token: String?) : this(token, page, null, null, null)

        /** The card's receipts from [startDate] to [endDate]. */
        constructor(page: Int, token: String?, startDate: LocalDate, endDate: LocalDate) : this(
            token, page, startDate.formatLocalDate(DateFormatType.YYYYMMDD), endDate.formatLocalDate(DateFormatType.YYYYMMDD), null
        )

        /** The card's receipts holding a SKU, or a product's barcode. */
        constructor(page: Int, token: String?, skuOrUpc: String) : this(token, page, null, null, skuOrUpc)

        /**
         * Pages map to an inclusive index range of PAGE_SIZE rows: page 1 gives 0..19 and page 2
         * gives 20..39, so page must be at least 1.
         */
        private val startIndex = (page - 1) * PAGE_SIZE
        private val endIndex = (page * PAGE_SIZE) - 1

        override fun errorMessage() = "Unable to find receipts with your criteria"

        override suspend fun execute(client: HttpClient): TransactionResponse {
            val response = client.request {
                applyEnvironment(false).appendPath("/ReceiptLookupService/v2/receipt-lookup/transactions/card")
                method = HttpMethod.Post
                // Ktor's header() adds nothing for a null value, so a null token sends no token
                // header.
                header("token", token)
                header(HttpHeaders.Authorization, authorizationHeader())
                header("source-store-number", StoreManager.storeNumber())
                // If no start date is given, the search goes back one month and seven days from
                // today.
                val fromDate =
                    fromDate ?: getCurrentDateTime().date.minus(7, DateTimeUnit.DAY).minus(DateTimeUnit.MONTH)
                        .formatLocalDate(DateFormatType.YYYYMMDD)
                // If no end date is given, the search ends today.
                val toDate = toDate ?: getCurrentDateTime().date.formatLocalDate(DateFormatType.YYYYMMDD)
                // A 7-character value is used as the SKU directly; anything else is resolved by barcode
                val upc = if (sku == null || sku.length == 7) sku else ProductDetailsService.GetProductBy(
                    ProductType.BARCODE,
                    sku,
                    false
                ).execute(client).sku
                setBody(ReceiptLookupRequestDTO(fromDate, toDate, startIndex, endIndex, upc))
            }.body<TransactionResponse>()
            // An empty first page is reported as a 204 so callers treat it as "no receipts". An
            // empty later page is returned normally and marks the end of paging.
            if (response.transactionInfoDTOs.isEmpty() && startIndex == 0) throw StatusCodeException(204, "/ReceiptLookupService/v2/receipt-lookup/transactions/card")
            return response
        }
    }

    /**
     * Returns receipt information for a particular [transaction]
     */
    class GetTransactionDetails(private val token: String?, transaction: Transaction) :
        KtorRequest<Receipt>("Get receipt info") {
        /**
         * The barcode and price are captured when the request is constructed.
         */
        private val barcode = transaction.barcodeValue
        private val price = transaction.transactionTotal.toString()

        override suspend fun execute(client: HttpClient): Receipt {
            return client.request {
                applyEnvironment(false).appendPath("/ReceiptLookupService/v2/receipt-lookup/transaction/detail")
                method = HttpMethod.Get
                header(HttpHeaders.Authorization, authorizationHeader())
                header("token", token)
                header("source-store-number", StoreManager.storeNumber())
                parameter("barcode", barcode)
                parameter("price", price)
            }.body<Receipt>()
        }
    }

    /** The address and headers that download [receipt] as a PDF, with the lookup's [token]. */
    fun receiptDownloadRequest(token: String?, receipt: Receipt): Pair<String, Map<String, String?>> =
        HttpRequestBuilder().apply {
            applyEnvironment(false).appendPath("/ReceiptLookupService/v2/receipt-lookup/transaction/download")
            header(HttpHeaders.Authorization, authorizationHeader())
            header("token", token)
            header("source-store-number", StoreManager.storeNumber())
            parameter("barcode", receipt.barcodeValue)
            parameter("price", receipt.transactionAmount.toString())
        }.toDownloadRequest()

    /** The address and headers that download the finished transaction report [exportId]. */
    fun downloadRequestFor(exportId: String): Pair<String, Map<String, String?>> =
        HttpRequestBuilder().apply {
            applyEnvironment(false).appendPath("/ReceiptLookupService/v2/account-ledger/${AccountManager.accountId()}/$exportId")
            header(HttpHeaders.Authorization, authorizationHeader())
        }.toDownloadRequest()

    /** The address and headers that download [order]'s receipt; null when the order allows none. */
    fun getReceiptDownload(order: AccountOrderResponse): Pair<String, Map<String, String?>>? =
        if (!order.allowReceiptDownload) null else HttpRequestBuilder().apply {
            applyEnvironment(false).appendPath("/ReceiptLookupService/v2/receipt-lookup/order/${order.orderId}/download")
            header(HttpHeaders.Authorization, authorizationHeader())
        }.toDownloadRequest()
}

/**
 * The built request as a download: its full address and its headers (the first value of each). The
 * download does not pass the client's EnvironmentUrlInterceptor, so the environment's scheme and
 * port are set here.
 */
internal fun HttpRequestBuilder.toDownloadRequest(): Pair<String, Map<String, String?>> =
    url.apply { listOf(environment.hostUrl, environment.baseUrl, environment.altUrl).map(::Url).firstOrNull { it.host == host }?.let { protocol = it.protocol; port = it.port } }
        .buildString() to headers.entries().associate { it.key to it.value.firstOrNull() }
