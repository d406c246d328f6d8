/*
 * Describes a search event: the query, its outcome, the result count and the source, plus optional
 * facet, pipeline, timing and A/B test fields serialized under prefixed names.
 */
package core.bralalin.utils.qubit.model

import core.bralalin.networking.buildUserAgent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The nullable fields have no defaults, so every caller must pass them, even as null; only
 * userAgent is filled in by buildUserAgent() when omitted.
 */
@Serializable
data class QBSearch(
    val type: String,
    val outcome: String,
    val query: QBSearchQuery,
    val resultCount: Int,
    val source: String,
    @SerialName("bralalin_facetChangeData")
    val facetChangeData: QBFacetChange?,
    @SerialName("bralalin_queryPipeline")
    val queryPipeline: String?,
    @SerialName("bralalin_responseTime")
    val responseTime: Long?,
    @SerialName("bralalin_abTestId")
    val abTestId: String?,
    @SerialName("bralalin_abTestArmId")
    val abTestArmId: String?,
    @SerialName("bralalin_userAgent")
    val userAgent: String = buildUserAgent()
)
