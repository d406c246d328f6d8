/*
 * Serializable data holder grouping a code, an email, first and last names and a guest account id.
 */
package core.bralalin.designit.model

import kotlinx.serialization.Serializable

@Serializable
class QRDesignDTO(
    val code: String,
    val email: String,
    val firstName: String,
    val guestAccountId: String,
    val lastName: String,
)
