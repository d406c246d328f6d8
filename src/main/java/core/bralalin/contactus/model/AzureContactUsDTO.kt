/*
 * Holds one contact-us submission for kotlinx serialization. Every field has a default, so any
 * subset of fields can be supplied when building it in code.
 */
package core.bralalin.contactus.model

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Because reason is marked Required, decoding fails when the input omits it; the "Inquiry" default
 * applies only to direct construction.
 */
@Serializable
class AzureContactUsDTO(
    val firstName: String? = null,
    val lastName: String? = null,
    val businessName: String? = null,
    val comment: String? = null,
    val addressLine1: String? = null,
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
    val attachments: List<ImageAttachment> = emptyList(),
    val phone: String? = null,
    val subject: String? = null,
)
