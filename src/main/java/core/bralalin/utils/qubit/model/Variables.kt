/*
 * Serializable request variables: mode, placement id, attributes and a visitor-state flag.
 */
package core.bralalin.utils.qubit.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * resolveVisitorState has no default, so decoding rejects input that lacks it, while the
 * three-argument constructor fills in mode for callers.
 */
@Serializable
data class Variables(
    @SerialName("mode") val mode: String? = null,
    @SerialName("placementId") val placementId: String? = null,
    @SerialName("attributes") val attributes: QubitAttributes? = null,
    @SerialName("resolveVisitorState") val resolveVisitorState: Boolean
) {
    // Requests built in code always use the live mode
    constructor(placementId: String?, attributes: QubitAttributes?, resolveVisitorState: Boolean) :
        this("LIVE", placementId, attributes, resolveVisitorState)
}
