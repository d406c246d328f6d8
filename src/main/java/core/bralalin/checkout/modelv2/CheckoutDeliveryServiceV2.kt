/*
 * Holds a delivery service and its options as a parcelable, serializable value, and gives it value
 * equality over id, title and options, so instances with equal fields compare and hash alike.
 */
package core.bralalin.checkout.modelv2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
class CheckoutDeliveryServiceV2(
    val id: String?,
    val title: String?,
    val options: List<DeliveryOptionV2>
) : Parcelable {

    // First option flagged as selected, or null if none is.
    val defaultOption: DeliveryOptionV2?
        get() = options.find { it.selected }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is CheckoutDeliveryServiceV2) {
            return false
        } else if (id != other.id) {
            return false
        } else if (title != other.title) {
            return false
        } else if (options != other.options) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null id or title hashes to 0 through Kotlin's nullable hashCode, so null fields are
        // allowed here.
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + options.hashCode()
        return result
    }

    override fun toString(): String =
        "CheckoutDeliveryServiceV2(id=$id, title=$title, options=$options)"
}
