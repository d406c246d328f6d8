/*
 * Serializable record that holds a single membership type string.
 */
package core.bralalin.utils.qubit.model

import kotlinx.serialization.Serializable

@Serializable
class QBLoyalty(
    val membershipType: String
)
