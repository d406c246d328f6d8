/*
 * Holds the delivery terms' accept text and message, both optional, as a parcelable, serializable
 * value.
 */
package core.bralalin.checkout.modelv2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
class CheckoutDeliveryTerms(
    val acceptText: String? = null, val message: String? = null
) : Parcelable
