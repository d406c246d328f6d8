/*
 * Kotlinx-serializable wrapper whose single required data field holds a QubitPlacementContent
 * value.
 */
package core.bralalin.utils.qubit.model

import kotlinx.serialization.Serializable

@Serializable
class QubitPlacementResponse(
    val data: QubitPlacementContent
)
