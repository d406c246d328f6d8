/*
 * Serializable model holding a verbiage's name and text, plus an id that defaults to null.
 */
package core.bralalin.managedverbiage.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ManagedVerbiageResponse(
    val managedVerbiageId: String? = null,
    @SerialName("name")
    val name: String,
    @SerialName("verbiage")
    val verbiage: String,
)
