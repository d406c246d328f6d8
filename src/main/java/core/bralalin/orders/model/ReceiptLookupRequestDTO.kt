package core.bralalin.orders.model

import kotlinx.serialization.Serializable

/**
 * Request payload for a receipt lookup: a date range, an index range and an
 * optional SKU filter.
 */
@Serializable
class ReceiptLookupRequestDTO(
    val startDate: String?,
    val endDate: String?,
    val startIndex: Int,
    val endIndex: Int,
    val sku: String?,
    val includeTotalAvailable: Boolean = true,
)
