package com.bralalin.mobile.checkout.fragment

/**
 * The step of the first checkout that an order summary is shown on: the pick-up or shipping form, the payment
 * form or the confirmation.
 */
enum class CheckoutFormState {
    PICKUP,
    SHIPPING,
    PAYMENT,
    CONFIRMATION
}
