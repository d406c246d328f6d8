/*
 * Serializable event that pairs a generated answer with its query, adding the measured response
 * time plus defaulted event type, pipeline label and user agent.
 */
package core.bralalin.utils.qubit.model

import core.bralalin.networking.getUserAgent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QBSearchGeneratedAnswer(
    val generatedAnswer: QBAnswerObject,
    val query: QBSearchQuery,
    val type: String = "searchboxSubmit",
    @SerialName("bralalin_queryPipeline")
    val queryPipeline: String = "Gen AI Search",
    @SerialName("bralalin_responseTime")
    val responseTime: Long,
    @SerialName("bralalin_userAgent")
    val userAgent: String = getUserAgent()
)
