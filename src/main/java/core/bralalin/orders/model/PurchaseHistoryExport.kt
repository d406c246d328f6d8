/*
 * Serializable payload pairing an export's start and end date strings with its purchase history
 * tenders.
 */
package core.bralalin.orders.model

import kotlinx.serialization.Serializable

@Serializable
internal class PurchaseHistoryExport(
    val startDate: String,
    val endDate: String,
    val purchaseHistoryTenderDTOs: List<PurchaseHistoryTender>
)
