/*
 * Serializable pair of string ids: search tracking id and answer id.
 */
package core.bralalin.utils.qubit.model.ai

import kotlinx.serialization.Serializable

@Serializable
class AIRating(
    val searchTrackingId: String,
    val answerId: String
)
