/*
 * Serializable holder for an integer status and an optional result, each defaulting when missing
 * from the input.
 */
package core.bralalin.products.model.qubit

import kotlinx.serialization.Serializable

@Serializable
class QubitRecommendations(
    val status: Int = 0,
    val result: QubitResult? = null
)
