/*
 * Holds one purchase history export's status as a serializable record, and on every read derives
 * display dates and file sizes from its raw fields.
 */
package core.bralalin.orders.model

import core.utils.DateFormatType
import core.utils.convertDateFormat
import core.utils.parseLocalDateTimeOrNull
import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Serializable

@Serializable
class PurchaseHistoryStatus(
    val exportId: String,
    val startDate: String? = null,
    val endDate: String? = null,
    val exportStateCode: ExportStateCode? = null,
    val exportedDate: String? = null,
    val purchaseHistoryTenderDTOs: List<PurchaseHistoryTender> = listOf(),
    val downloadBytesSize: Long = 0
) {

    /**
     * A null startDate gives null without calling convertDateFormat, and endDate follows the same
     * path.
     */
    val displayStartDate: String? get() = startDate?.convertDateFormat(DateFormatType.YYYYMMDD, DateFormatType.MMDDYY, )

    val displayEndDate: String? get() = endDate?.convertDateFormat(DateFormatType.YYYYMMDD, DateFormatType.MMDDYY, )

    /**
     * Null when exportedDate is null or cannot be parsed as the YYYYMMDDHHMMSS format type.
     */
    internal val exportDay: LocalDateTime? get() = exportedDate?.parseLocalDateTimeOrNull(DateFormatType.YYYYMMDDHHMMSS)

    val displayExportedDate: String? get() = exportedDate?.convertDateFormat(
        DateFormatType.YYYYMMDDHHMMSS,
        DateFormatType.MMMDDYYYYHMMA)

    /**
     * The string template renders a null display date as the literal text null.
     */
    val displayDateRange: String get() = "$displayStartDate to $displayEndDate"

    fun tenderDisplaysAsCommaDelimitedString(limit: Int = Int.MAX_VALUE): String? = purchaseHistoryTenderDTOs.tenderDisplaysAsCommaDelimitedString(limit)

    /**
     * Example: 1572864 bytes gives 1536.0 kilobytes here and 1.5 megabytes below.
     */
    val downloadKilobytesSize: Double get() = downloadBytesSize / 1024.0

    // Kilobytes are truncated to whole units before converting
    val downloadMegabytesSize: Double get() = downloadKilobytesSize.toLong() / 1024.0

}
