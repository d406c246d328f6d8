/*
 * Serializable reply holding a success flag and nullable simple lists.
 */
package core.bralalin.list.model

import kotlinx.serialization.Serializable

@Serializable
data class SaveToListResponse(
    val success: Boolean = false,
    val simpleLists: List<SimpleList>? = emptyList()
)
