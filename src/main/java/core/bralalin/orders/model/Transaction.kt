/*
 * Serializable record of one store transaction whose computed getters derive display strings and a
 * barcode value from the raw fields on every read. The barcode chains the date conversion, slash
 * removal and padding getters, so changing any of those formats also changes the barcode.
 */
package core.bralalin.orders.model

import core.utils.DateFormatType
import core.utils.PriceUtilsJvm
import core.utils.convertDateFormat
import core.utils.expandSaintAndMount
import core.utils.normalize
import kotlinx.serialization.Serializable

@Serializable
class Transaction(
    val storeNumber: String,
    val storeName: String?,
    val transactionDate: String,
    val registerNumber: String,
    val transactionNumber: String,
    val transactionTotal: Double = 0.0,
    val transactionType: String? = null,
    val transactionTimestamp: String? = null,
) {
    /**
     * padStart only adds zeros up to two characters, so "5" becomes "05" while a longer value is
     * left as is.
     */
    val formattedRegisterNumber
        get() = registerNumber.padStart(2, '0')

    val formattedSequenceNumber
        get() = transactionNumber.padStart(4, '0')

    val formattedTransactionTotal: String
        get() = PriceUtilsJvm.formatPrice(transactionTotal, true, true)

    val formattedTransactionDate
        get() = transactionDate.convertDateFormat(DateFormatType.YYYYMMDD, DateFormatType.MMDDYY)

    /**
     * Removes any slashes from the converted date before it is joined into barcodeValue.
     */
    private val strippedTransactionDate
        get() = formattedTransactionDate.replace("/", "")

    // Store number, date without slashes, padded register number and padded sequence number.
    val barcodeValue
        get() = "$storeNumber$strippedTransactionDate$formattedRegisterNumber$formattedSequenceNumber"

    val formattedStoreName
        get() = storeName?.normalize()

    val accessibleStoreName
        get() = formattedStoreName?.expandSaintAndMount()

    /**
     * Both display getters read transactionTimestamp, not transactionDate, and give null when it
     * is absent.
     */
    val displayTransactionDate: String?
        get() = transactionTimestamp?.convertDateFormat(DateFormatType.YYYYMMDDHHMMSS, DateFormatType.MMMDDYYYY)

    val displayTransactionTime: String?
        get() = transactionTimestamp?.convertDateFormat(DateFormatType.YYYYMMDDHHMMSS, DateFormatType.HMMA)
}
