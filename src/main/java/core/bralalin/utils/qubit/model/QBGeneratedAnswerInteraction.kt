/*
 * Serializable record of a type string, query and answer, plus an optional citation defaulting to
 * null.
 */
package core.bralalin.utils.qubit.model

import kotlinx.serialization.Serializable

@Serializable
class QBGeneratedAnswerInteraction(
    val type: String,
    val query: QBSearchQuery,
    val generatedAnswer: QBAnswerObject,
    val citation: QBCitation? = null,
)
