/*
 * Derives display flags and a coarse StatusType for an order from its numeric status code,
 * progress percentage, status text and estimated date. Each flag is computed on read from the
 * other properties.
 */
package core.bralalin.orders.model

import core.utils.DateFormatType
import core.utils.getRelativeDateLabel
import core.utils.isNotBlank

public interface OrderStatus {
    public val estimationDate: String?
    public val orderNumber: String?
    public val progressPercent: Int
    public val status: String?
    public val statusCode: Int
    public val isComplete: Boolean
        get() = statusCode == 104
                || statusCode == 140
    /**
     * Any code of 400 or more counts as canceled.
     */
    public val isCanceled: Boolean
        get() = statusCode >= 400
    public val isError: Boolean
        get() = statusCode == 95
    public val isCanceledOrError: Boolean
        get() = isError || isCanceled
    /**
     * Example: code 200, progress 60 and a non-blank date give true, while progress 100 or code
     * 400 gives false.
     */
    public val hasEstimatedDate: Boolean
        get() = statusCode < 400 && progressPercent < 100 && estimationDate.isNotBlank()
    public val estimatedDisplayDate: String?
        get() = estimationDate?.let {
            it.getRelativeDateLabel(DateFormatType.MMMDDYYYY, DateFormatType.MMMDDYYYY, false)
        }
    public val shouldHideShippingDetails: Boolean
        get() = statusCode == 400
                || statusCode == 120
                || statusCode == 118
                || statusCode == 140
    /**
     * Branches are checked in order, so a canceled code at 100 percent is CANCEL, and the transit
     * match is case-sensitive.
     */
    public val statusType: StatusType
        get() = when {
            isCanceled -> StatusType.CANCEL
            isError -> StatusType.ERROR
            progressPercent == 100 -> StatusType.COMPLETE
            status?.contains("transit") == true -> StatusType.TRANSIT
            else -> StatusType.DEFAULT
        }
}
