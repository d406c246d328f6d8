/*
 * Receipt holds one transaction in serializable and parcelable form and works out every display
 * value from the raw constructor fields each time a getter is read, with nothing cached. The
 * getters build on each other: barcodeValue joins the fixed-width store, date, register and
 * sequence strings, and receiptFees is every line item that receiptProducts leaves out.
 */
package core.bralalin.orders.model

import android.os.Parcelable
import core.utils.DateFormatType
import core.utils.convertDateFormat
import core.utils.toPriceString
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
class Receipt(
    val cashierNumber: String? = null,
    val storeNumber: String,
    val registerNumber: String,
    val sequenceNumber: String,
    val transactionDate: String,
    val store: ReceiptStore? = null,
    val taxAmount: Double = 0.0,
    val transactionAmount: Double = 0.0,
    val lineItemDTOs: List<ReceiptLineItem> = emptyList(),
    val tenderDTOs: List<Tender> = emptyList(),
    val returnCodeMessages: List<String> = emptyList(),
    val authorizedPurchasers: Map<String, List<ReceiptAuthorizedPurchaser>> = mapOf()
) : Parcelable {

    /**
     * padStart then takeLast fixes the width at four, so "12" becomes "0012" and "123456" keeps
     * only "3456".
     */
    val formattedStoreNumber get() = storeNumber.padStart(4, '0').takeLast(4)

    /**
     * Same rule at width two, so "7" becomes "07" and "105" becomes "05".
     */
    val formattedRegisterNumber get() = registerNumber.padStart(2, '0').takeLast(2)

    val formattedSequenceNumber get() =
        sequenceNumber.padStart(4, '0').takeLast(4)

    val formattedTransactionDate get() = transactionDate.convertDateFormat(
        DateFormatType.YYYYMMDD,
        DateFormatType.MMDDYY
    )

    val displayTransactionDate get() = transactionDate.convertDateFormat(
        DateFormatType.YYYYMMDDHHMMSS,
        DateFormatType.MMMDDYYYY
    )

    /**
     * Only the first key is used, and when the map is empty both this and purchaserName are null.
     */
    val businessName get() = authorizedPurchasers.keys.firstOrNull()

    val purchaserName get() = authorizedPurchasers[businessName]?.firstOrNull()?.getFullName()

    val jobNames get(): List<String> = ArrayList<String>().apply {
        // Collects the non-null job names in tender order, and distinct then drops repeats while
        // keeping each first occurrence.
        tenderDTOs.forEach { tender ->
            tender.jobName?.let { add(it) }
        }
    }.distinct()

    /**
     * takeIf returns null instead of an empty string when no tender has a job name.
     */
    val jobNamesAsCommaDelimittedString get(): String? = jobNames.joinToString(", ").takeIf { it.isNotEmpty() }

    val jobName get(): String? = tenderDTOs.firstNotNullOfOrNull { it.jobName }

    val displayTransactionTime get() = transactionDate.convertDateFormat(
        DateFormatType.YYYYMMDDHHMMSS,
        DateFormatType.HMMA
    )

    val strippedTransactionDate get() = formattedTransactionDate.replace("/", "")

    val downloadFileName get() =
        "Acme Receipt $displayTransactionDate @ ${displayTransactionTime.replace(":", "")}.pdf"

    val formattedTaxAmount get() = taxAmount.toPriceString(zeroIsFree = true, addDollarSign = true)

    val formattedTransactionAmount get() =
        transactionAmount.toPriceString(zeroIsFree = true, addDollarSign = true)

    // Gift cards, plus items with a 7-character SKU that are not packaging charges
    val receiptProducts get() = lineItemDTOs.filter { lineItem ->
        lineItem.returnCode == "GC" || lineItem.sku?.run {
            // A null SKU falls through to false, so that item counts as a product only with return
            // code GC.
            length == 7 && !lineItem.isPackagingCharge
        } ?: false
    }

    // Everything that is not a product, summed per description; near-zero totals are dropped
    val receiptFees get() = (lineItemDTOs - receiptProducts.toSet())
        .groupBy { it.productDescription }
        .filterKeys { it is String }
        .mapKeys { it.key!! }
        .map { (key, value) ->
            ReceiptFee(
                name = key,
                price = value.sumOf { it.extendedPrice }
            )
        }.filter { it.price >= 0.01 }

    val barcodeValue get() = formattedStoreNumber + strippedTransactionDate + formattedRegisterNumber + formattedSequenceNumber
}
