/*
 * Holds deliverable dates as strings, plus an optional error; both default to empty/null.
 */
package core.bralalin.checkout.modelv2

import kotlinx.serialization.Serializable

@Suppress("KotlinNoDataClass")
@Serializable
class DeliveryDatesResponse(
    val availableDeliveryDates: List<String> = emptyList(),
    val errorMessage: String? = null
)
