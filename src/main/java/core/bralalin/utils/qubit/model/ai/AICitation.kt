/*
 * Holds one citation source; every field is required, and the JSON key permanentid maps to
 * permanentId.
 */
package core.bralalin.utils.qubit.model.ai

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AICitation(
    val id: String,
    val title: String,
    val uri: String,
    val clickUri: String,
    @SerialName("permanentid")
    val permanentId: String,
    val text: String
)
