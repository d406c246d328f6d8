/*
 * Serializable cart entry with a nullable id and name and a required, non-null list of categories.
 */
package core.bralalin.products.model.qubit

import kotlinx.serialization.Serializable

@Serializable
class QubitCartItem(
    val id: String?,
    val name: String?,
    val categories: List<String>
)
