/*
 * Holds a contact request's result; a missing success key decodes as false.
 */
package core.bralalin.contactus.model

import kotlinx.serialization.Serializable

@Serializable
data class ContactUsResponse(
    val success: Boolean = false
)
