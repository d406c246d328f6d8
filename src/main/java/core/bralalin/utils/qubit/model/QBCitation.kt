/*
 * Serializable pair of a citation id and a content id, both required.
 */
package core.bralalin.utils.qubit.model

import kotlinx.serialization.Serializable

@Serializable
class QBCitation(
    val id: String,
    val contentId: String,
)
