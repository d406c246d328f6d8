/*
 * Serializable holder for one flag, answerGenerated, nothing more.
 */
package core.bralalin.utils.qubit.model.ai

import kotlinx.serialization.Serializable

@Serializable
class AIEndOfStream(
    val answerGenerated: Boolean
)
