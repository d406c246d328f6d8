/*
 * Serializable wrapper around a single placementContent value of type JsonContent.
 */
package core.bralalin.utils.qubit.model

import kotlinx.serialization.Serializable

@Serializable
class QubitPlacementContent(val placementContent : JsonContent)
