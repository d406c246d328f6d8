/*
 * Holds a serializable shipping response: base lines, add-ons, ship methods with the selected id,
 * delivery dates and terms, an order summary and validation messages.
 */
package core.bralalin.checkout.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding succeeds when any key is absent; as a plain class it
 * gets no generated equals or copy.
 */
@Serializable
class ShippingResponse(
    val availabilityDescription: String? = null,
    val shippingLineBases: List<ShippingLineBase> = emptyList(),
    val shippingAddOns: List<ShippingAddOn> = emptyList(),
    val shipMethods: List<ShipMethod> = emptyList(),
    val selectedShipMethodId: String? = null,
    val earliestPossibleDeliveryDate: String? = null,
    val deliveryTerms: DeliveryTerms? = null,
    val preferredDeliveryDate: String? = null,
    val availableDeliveryDates: List<String> = emptyList(),
    val orderSummary: PaymentOrderSummary? = null,
    val validationMessages: List<String> = emptyList(),
)
