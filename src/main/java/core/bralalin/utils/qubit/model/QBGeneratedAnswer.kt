/*
 * Serializable record bundling an answer object with its search query; both fields required.
 */
package core.bralalin.utils.qubit.model

import kotlinx.serialization.Serializable

@Serializable
class QBGeneratedAnswer(
    val generatedAnswer: QBAnswerObject,
    val query: QBSearchQuery,
)
