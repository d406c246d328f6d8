/*
 * Holds one checkout session's id, its current form and its pickup and shipping flags, which
 * default to false; it is both parcelable and serializable.
 */
package core.bralalin.checkout.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class CheckoutState constructor(
    val checkoutSessionId: String,
    val currentForm: FormType?,
    val pickupQualified: Boolean = false,
    val shippingQualified: Boolean = false,
) : Parcelable
