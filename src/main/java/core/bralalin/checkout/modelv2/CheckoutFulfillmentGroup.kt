package core.bralalin.checkout.modelv2

import dev.icerock.moko.resources.ImageResource

/**
 * Only validationMessage is nullable; every implementer must supply the other members.
 */
interface CheckoutFulfillmentGroup {
    val id: String
    val title: String
    val items: List<CheckoutLine>
    val icon: ImageResource
    val validationMessage: CheckoutValidationMessage?

    /** Where the group's items wait or go, as one line; null when the group has none. */
    val address: String? get() = null

    /** The line under the group's title: its address. */
    fun summary(): String? = address
}
