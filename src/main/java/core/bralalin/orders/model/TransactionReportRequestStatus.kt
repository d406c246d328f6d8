/*
 * Serializable outcomes of a transaction report request, each paired with a fixed message string.
 */
package core.bralalin.orders.model

import kotlinx.serialization.Serializable

@Serializable
enum class TransactionReportRequestStatus(val message: String) {
    SUCCESS("Your report has been submitted"),
    ERROR(""),
    ERROR_TOO_LARGE("Your request is too large to process in one report. Please reduce the date range or include fewer payment methods."),
}
