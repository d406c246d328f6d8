/*
 * Response holding the tax, merchandise subtotal and pay total amounts, each defaulting to zero.
 */
package core.bralalin.cart.model

import kotlinx.serialization.Serializable

@Serializable
class PickUpCartResponse(
    val totalTaxAmount: Double = 0.0,
    val merchandiseSubtotal: Double = 0.0,
    val payTotal: Double = 0.0,
)
