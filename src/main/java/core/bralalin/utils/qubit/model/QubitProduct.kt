/*
 * Serializable data class with equality by id, which is nullable and defaults to null when absent
 * from the input.
 */
package core.bralalin.utils.qubit.model

import kotlinx.serialization.Serializable

@Serializable
data class QubitProduct(
    val id: String? = null
)
