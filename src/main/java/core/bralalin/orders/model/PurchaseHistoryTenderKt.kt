/*
 * Builds purchase-history display strings: CSV file names for exports and a comma-separated
 * summary of tenders.
 */
@file:JvmName("PurchaseHistoryTenderKt")

package core.bralalin.orders.model

import core.utils.DateFormatType
import core.utils.formatLocalDate

/**
 * Returns null when the entry at position has no exportDay; get throws if position is out of
 * range.
 */
fun List<PurchaseHistoryStatus>.getDownloadFileName(position: Int): String? {
    val exportDay = get(position).exportDay
        ?: return null

    val andSameDay = { it: PurchaseHistoryStatus ->
        it.exportDay?.date == exportDay.date
    }

    val sameDays = count(andSameDay)

    if (sameDays > 1) {
        // Number the file by how many exports of the same day came earlier.
        val index = count {
            andSameDay(it)
                    && it.exportDay!! < exportDay
        } + 1

        return "Purchase History ${exportDay.date.formatLocalDate(DateFormatType.YYYYMMDD)}_$index.csv"
    }

    return "Purchase History ${exportDay.date.formatLocalDate(DateFormatType.YYYYMMDD)}.csv"
}

fun List<PurchaseHistoryTender>.tenderDisplaysAsCommaDelimitedString(
    limit: Int = Int.MAX_VALUE
): String? {
    // With three displayable tenders and a limit of 1, this gives "Visa - 1234, and 2 other
    // cards". It returns null when no tender is displayable.
    return filter { it.displayble }.let { tenderDisplays ->
        val shownCount = minOf(limit, tenderDisplays.size)

        tenderDisplays.joinToString(
            separator = ", ",
            limit = shownCount,
            transform = { it.displayText },
            truncated = "and ${tenderDisplays.size - shownCount} other cards"
        )
    }.takeIf(String::isNotEmpty)
}
