/*
 * Wraps a citation list; when the citations field is absent, it holds an empty list.
 */
package core.bralalin.utils.qubit.model.ai

import kotlinx.serialization.Serializable

@Serializable
data class AICitations(
    val citations: List<AICitation> = emptyList()
)
