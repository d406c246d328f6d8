package core.bralalin.checkout.model

/**
 * Reordering constants changes their ordinal values and natural sort order.
 */
enum class FormType {
    CONFIRMATION,
    PAYMENT,
    PICKUP,
    SHIPPING,
}
