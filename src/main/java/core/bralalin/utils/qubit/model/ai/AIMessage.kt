/*
 * Serializable holder for a single text string, textDelta.
 */
package core.bralalin.utils.qubit.model.ai

import kotlinx.serialization.Serializable

@Serializable
class AIMessage(
    val textDelta: String
)
