/*
 * Holds a product's availability text, flags and subtitles in a form that can be serialized and
 * parcelled, and turns its icon path into a full media URL each time that URL is read.
 */
package core.bralalin.products.model

import android.os.Parcelable
import core.bralalin.networking.resolveMediaUrl
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class AvailabilityDetails(
    val title: String? = null,
    val additionalTitle: String? = null,
    val availabilityText: String? = null,
    val additionalInfo: String? = null,
    val iconPath: String? = null,
    val available: Boolean = false,
    val displayed: Boolean = false,
    val showShippingEstimate: Boolean = false,

    val subtitles: List<AvailabilitySubtitle> = listOf(),
): Parcelable {
    /**
     * This is worked out again on every read and not stored, so it is null whenever iconPath is
     * null.
     */
    val fullIconPath: String?
        get() = iconPath?.resolveMediaUrl()
}
