/*
 * Wraps a serializable list of SimpleList values, empty by default.
 */
package core.bralalin.list.model

import kotlinx.serialization.Serializable

@Serializable
data class SimpleListCollection(
    val simpleLists: List<SimpleList> = emptyList()
)
