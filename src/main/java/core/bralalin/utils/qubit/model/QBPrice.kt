/*
 * Serializable amount paired with a currency code that defaults to USD.
 */
package core.bralalin.utils.qubit.model

import kotlinx.serialization.Serializable

@Serializable
data class QBPrice(
    val value: Double,
    val currency: String = "USD",
)
