/*
 * Serializable attachment holding filename, content and content type, each optional.
 */
package core.bralalin.contactus.model

import kotlinx.serialization.Serializable

@Serializable
class ImageAttachment (
    val filename: String? = null,
    val content: String? = null,
    val contentType: String? = null,
    )
