/*
 * Holds one shipment's tracking data in a serializable, parcelable form and derives a display date
 * and the link to open from its nullable fields.
 */
package core.bralalin.orders.model

import android.os.Parcelable
import core.utils.DateFormatType
import core.utils.getRelativeDateLabel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
class TrackingDetail(
    val trackingDate: String? = null,
    val trackingNumber: String? = null,
    val trackingUrl: String? = null,
    val trackingMobileUrl: String? = null,
    val contactName: String? = null,
    val contactCarrier: String? = null,
    val contactPhone: String? = null,
    val deliveryException: String? = null,
    val trackingProducts: List<OrderProductDetail> = emptyList()
) : Parcelable{
    /**
     * Null when trackingDate is null; otherwise it is formatted by getRelativeDateLabel with
     * MMDDYYYY for both format arguments.
     */
    val displayTrackingDate: String?
        get() = trackingDate?.let {
            it.getRelativeDateLabel(
                DateFormatType.MMDDYYYY,
                DateFormatType.MMDDYYYY,
                false
            )
        }

    /**
     * Uses trackingMobileUrl unless it is null, empty or whitespace-only; then it falls back to
     * trackingUrl, which may itself be null.
     */
    val trackingLink: String?
        get() = if (trackingMobileUrl.isNullOrBlank()) trackingUrl else trackingMobileUrl
}
