package core.bralalin.utils.qubit.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The dotted and bralalin_-prefixed serial names set the JSON keys; the A/B test fields default to
 * null.
 */
@Serializable
class QBSearchItemClick(
    @SerialName("query.id") val queryId: String,
    @SerialName("query.term") val queryTerm: String,
    val productId: String,
    val position: Int,
    @SerialName("bralalin_abTestId") val abTestId: String? = null,
    @SerialName("bralalin_abTestArmId") val abTestArmId: String? = null,
)
