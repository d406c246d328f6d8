/*
 * Carries one contact form submission as a kotlinx.serialization class, with every field optional
 * except the contact reason.
 */
package core.bralalin.contactus.model

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
class ContactUsDTO(
    val firstName: String? = null,
    val lastName: String? = null,
    val businessName: String? = null,
    val comment: String? = null,
    val address: String? = null,
    val addressLine2: String? = null,
    val city: String? = null,
    val state: String? = null,
    val zip: String? = null,
    val email: String? = null,
    val country: String? = null,
  val orderNumber: String? = null,
    val destination: String? = null,
    @Required
    val reason: String = "Inquiry",
    val subject: String? = null,
    val storeNumber: String? = null,
    val images: List<ImageAttachment> = emptyList()
)
