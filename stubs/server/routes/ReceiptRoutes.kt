/*
 * Stand-in for the app's backend (part of stubs/server): receipts (ReceiptLookupService v2): the
 * purchases made with a card (its token), found by dates or a SKU, a receipt by its barcode and
 * total, and the account's transaction reports (account ledger), which are made at once. A
 * receipt, a finished report and an order's receipt download as a one-page PDF of their lines. Seed
 * purchases (dated by days before today): data/receipts.json.
 */
package stubs.server.routes

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import stubs.server.Area
import stubs.server.Backend
import stubs.server.Call
import stubs.server.HttpError
import stubs.server.Reply
import stubs.server.Router
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/** The transaction reports requested, by account id. */
class Ledgers {
    val reports = ConcurrentHashMap<String, MutableList<JsonObject>>()
    val ids = AtomicLong(9_000)
}

/** A one-page PDF that shows [lines] (ASCII; others become '?') in Helvetica. */
internal fun pdf(lines: List<String>): Reply {
    val text = lines.joinToString(" ") { line ->
        "(" + line.map { if (it.code in 32..126) it else '?' }.joinToString("").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") '"
    }
    val content = "BT /F1 11 Tf 50 760 Td 14 TL $text ET"
    val objects = listOf(
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        "<< /Length ${content.length} >>\nstream\n$content\nendstream",
    )
    val out = StringBuilder("%PDF-1.4\n")
    val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
    val xref = out.length
    out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
    out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%EOF\n")
    return Reply(200, out.toString(), "application/pdf")
}

object ReceiptRoutes : Area {
    private const val BASE = "/ReceiptLookupService/v2"
    private val STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    private val MMDDYY = DateTimeFormatter.ofPattern("MMddyy")

    override fun register(router: Router, backend: Backend) {
        val ledgers = { backend.state { Ledgers() } }
        val purchases = { backend.data("receipts").jsonObject.getValue("transactions").jsonArray.map { it.jsonObject } }
        fun time(t: JsonObject) = LocalDate.now().minusDays(t["daysAgo"]!!.jsonPrimitive.int.toLong()).atTime(LocalTime.parse(t.text("time")!!))
        fun total(t: JsonObject) = t.getValue("lines").jsonArray.sumOf { it.jsonObject["quantity"]!!.jsonPrimitive.int * it.jsonObject["price"]!!.jsonPrimitive.double } + t["tax"]!!.jsonPrimitive.double
        fun rounded(value: Double) = Math.round(value * 100) / 100.0
        fun storeOf(number: String) = backend.data("stores").jsonObject.getValue("stores").jsonArray.map { it.jsonObject }.firstOrNull { it.text("number") == number }
        // The barcode printed on the receipt: store, date (MMddyy), register and transaction numbers.
        fun barcode(t: JsonObject) = t.text("storeNumber") + time(t).format(MMDDYY) + t.text("registerNumber")!!.padStart(2, '0') + t.text("transactionNumber")!!.padStart(4, '0')

        router.post("$BASE/receipt-lookup/transactions/card") { call ->
            val token = call.require("token")
            val body = call.json.jsonObject
            val from = body.text("startDate")?.let { LocalDate.parse(it) } ?: LocalDate.MIN
            val to = body.text("endDate")?.let { LocalDate.parse(it) } ?: LocalDate.MAX
            val sku = body.text("sku")
            val found = purchases().filter { t ->
                t.text("token") == token && time(t).toLocalDate() in from..to &&
                    (sku == null || t.getValue("lines").jsonArray.any { it.jsonObject.text("sku") == sku })
            }.sortedByDescending { time(it) }
            val start = body["startIndex"]?.jsonPrimitive?.int ?: 0
            val end = body["endIndex"]?.jsonPrimitive?.int ?: (found.size - 1)
            Reply.json(buildJsonObject {
                put("totalAvailable", found.size)
                put("transactionInfoDTOs", JsonArray(found.drop(start).take(maxOf(0, end - start + 1)).map { t ->
                    buildJsonObject {
                        put("storeNumber", t.text("storeNumber")); put("storeName", storeOf(t.text("storeNumber")!!)?.text("name"))
                        put("transactionDate", time(t).toLocalDate().toString()); put("transactionTimestamp", time(t).format(STAMP))
                        put("registerNumber", t.text("registerNumber")); put("transactionNumber", t.text("transactionNumber"))
                        put("transactionTotal", rounded(total(t))); put("transactionType", "SALE")
                    }
                }))
            })
        }
        fun receiptOf(call: Call) = purchases().firstOrNull { barcode(it) == call.require("barcode") && rounded(total(it)) == call.require("price").toDoubleOrNull() }
            ?: throw HttpError(404, "No receipt")
        fun lineText(sku: String?, description: String?, quantity: Int, price: Double) = "$sku  $description  $quantity x $price = ${rounded(quantity * price)}"

        router.get("$BASE/receipt-lookup/transaction/detail") { call ->
            val t = receiptOf(call)
            val store = storeOf(t.text("storeNumber")!!)
            val address = store?.get("address")?.jsonObject
            Reply.json(buildJsonObject {
                put("storeNumber", t.text("storeNumber")); put("registerNumber", t.text("registerNumber"))
                put("sequenceNumber", t.text("transactionNumber")); put("transactionDate", time(t).format(STAMP))
                put("store", buildJsonObject {
                    put("number", t.text("storeNumber")); put("name", store?.text("name") ?: ""); put("abbr", store?.text("abbr"))
                    put("address", address?.text("street")); put("city", address?.text("city")); put("state", address?.text("state")); put("zip", address?.text("zip"))
                })
                put("taxAmount", t["tax"]!!); put("transactionAmount", rounded(total(t)))
                put("lineItemDTOs", JsonArray(t.getValue("lines").jsonArray.map { it.jsonObject }.map { l ->
                    val quantity = l["quantity"]!!.jsonPrimitive.int
                    val price = l["price"]!!.jsonPrimitive.double
                    buildJsonObject {
                        put("sku", l.text("sku")); put("skuType", "REGULAR"); put("productDescription", l.text("description"))
                        put("quantityPurchased", quantity.toDouble()); put("itemPrice", price); put("extendedPrice", rounded(quantity * price))
                    }
                }))
                put("tenderDTOs", buildJsonArray {
                    add(JsonObject(t.getValue("tender").jsonObject + mapOf("tenderAmount" to JsonPrimitive(rounded(total(t))), "tokenId" to JsonPrimitive(t.text("token")))))
                })
            })
        }

        // The receipt of a card's purchase (the card's token, as in its lookup) as a PDF
        router.get("$BASE/receipt-lookup/transaction/download") { call ->
            val t = receiptOf(call).takeIf { it.text("token") == call.require("token") } ?: throw HttpError(404, "No receipt")
            pdf(listOf("Receipt ${barcode(t)}", "Store ${t.text("storeNumber")} ${storeOf(t.text("storeNumber")!!)?.text("name") ?: ""}", time(t).format(STAMP)) +
                t.getValue("lines").jsonArray.map { it.jsonObject }.map { lineText(it.text("sku"), it.text("description"), it["quantity"]!!.jsonPrimitive.int, it["price"]!!.jsonPrimitive.double) } +
                listOf("Tax ${t["tax"]!!.jsonPrimitive.double}", "Total ${rounded(total(t))}"))
        }
        // An online order's receipt as a PDF
        router.get("$BASE/receipt-lookup/order/{orderId}/download") { call ->
            val order = backend.state { Orders(backend) }.orders[call.path("orderId")] ?: throw HttpError(404, "No order ${call.path("orderId")}")
            pdf(listOf("Order ${order.orderId}", order.createDate.format(STAMP)) +
                order.storeOrders.flatMap { it.lines }.map { lineText(it.sku, it.title, it.quantity, it.price) } + "Total ${rounded(order.total)}")
        }

        // Transaction reports of an account: the list (none is no content) and a new request
        router.get("$BASE/account-ledger/{accountId}") { call ->
            val reports = ledgers().reports[call.path("accountId")].orEmpty()
            if (reports.isEmpty()) Reply.noContent() else Reply.json(JsonArray(reports))
        }
        router.post("$BASE/account-ledger/{accountId}") { call ->
            val body = call.json.jsonObject
            val from = LocalDate.parse(body.text("startDate") ?: throw HttpError(400, "Missing startDate"))
            val to = LocalDate.parse(body.text("endDate") ?: throw HttpError(400, "Missing endDate"))
            val tenders = body["purchaseHistoryTenderDTOs"]?.jsonArray.orEmpty()
            val status = when {
                to < from || tenders.isEmpty() -> "ERROR"
                ChronoUnit.DAYS.between(from, to) > 366 -> "ERROR_TOO_LARGE"
                else -> {
                    ledgers().reports.computeIfAbsent(call.path("accountId")) { CopyOnWriteArrayList() } += buildJsonObject {
                        put("exportId", ledgers().ids.incrementAndGet().toString()); put("startDate", from.toString()); put("endDate", to.toString())
                        put("exportStateCode", "COMPLETE"); put("exportedDate", LocalDateTime.now().format(STAMP))
                        put("purchaseHistoryTenderDTOs", JsonArray(tenders)); put("downloadBytesSize", 2048)
                    }
                    "SUCCESS"
                }
            }
            Reply.json(JsonPrimitive(status))
        }
        // A report as a PDF: the purchases in its dates made with its cards (by their last four digits)
        router.get("$BASE/account-ledger/{accountId}/{exportId}") { call ->
            val report = ledgers().reports[call.path("accountId")].orEmpty().firstOrNull { it.text("exportId") == call.path("exportId") }
                ?: throw HttpError(404, "No report ${call.path("exportId")}")
            val from = LocalDate.parse(report.text("startDate")!!)
            val to = LocalDate.parse(report.text("endDate")!!)
            val cards = report.getValue("purchaseHistoryTenderDTOs").jsonArray.mapNotNull { it.jsonObject.text("lastFour") }.toSet()
            val found = purchases().filter { time(it).toLocalDate() in from..to && it.getValue("tender").jsonObject.text("lastFourOfCard") in cards }
                .sortedBy { time(it) }
            pdf(listOf("Transaction report $from to $to") + found.map { t ->
                "${time(t).format(STAMP)}  Store ${t.text("storeNumber")}  ${barcode(t)}  ${rounded(total(t))}"
            } + "Total ${rounded(found.sumOf { total(it) })}")
        }
    }
}
