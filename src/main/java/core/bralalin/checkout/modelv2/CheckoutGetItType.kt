package core.bralalin.checkout.modelv2

import kotlinx.serialization.Serializable

/** How a group of the second checkout gets its lines to the guest, by the name the server sends. */
@Serializable
enum class CheckoutGetItType(val title: String) {
    StorePickup("Store Pickup"),
    CurbsidePickUp("Curbside Pickup"),
    PICK_UP_AT_DC("Pickup at Distribution Center"),
    BASIC_DELIVERY_SERVICES("Delivery"),
    NATIONAL_PARCEL("Shipping"),
    FLAT_RATE_DELIVERY("Flat Rate Delivery"),
    SERVICES_SAMEDAY_DELIVERY("Same Day Delivery"),
    FACTORY_DIRECT("Factory Direct"),
    EMAIL_DELIVERY("Email Delivery"),
}
