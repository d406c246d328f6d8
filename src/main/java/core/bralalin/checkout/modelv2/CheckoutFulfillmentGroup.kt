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
}
