/*
 * Describes a checkout payment outcome; the display label and the declined and success checks all
 * come from the status name.
 */
package core.bralalin.checkout.model

import core.utils.normalize
import kotlinx.serialization.Serializable

@Serializable
data class CheckoutPaymentStatus(
    val name: String? = null,
    val message: String? = null,
    val giftCardResponse: GiftCardResponse? = null,
) {
    val displayName: String
        get() = name?.replace("_", " ")?.normalize().orEmpty()

    /**
     * Case-sensitive prefix match, so a null name gives false, as it does in isSuccessful.
     */
    val isDeclined: Boolean
        get() = name?.startsWith("decline") == true

    val isSuccessful: Boolean
        get() = name.equals("success")
}
