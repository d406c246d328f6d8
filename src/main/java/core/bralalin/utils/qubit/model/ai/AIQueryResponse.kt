/*
 * Serializable record of three strings: answer id, authorization key, query id.
 */
package core.bralalin.utils.qubit.model.ai

import kotlinx.serialization.Serializable

@Serializable
class AIQueryResponse(
    val generativeAnswerId: String,
    val authorizationKey: String,
    val searchQueryId: String
)
