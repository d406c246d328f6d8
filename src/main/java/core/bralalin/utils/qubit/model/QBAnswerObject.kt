/*
 * Serializable answer keyed by id; the JSON key isGenerated fills generated, and absent optional
 * fields decode as null.
 */
package core.bralalin.utils.qubit.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class QBAnswerObject(
    val id: String,
    @SerialName("isGenerated")
    val generated: Boolean? = null,
    val length: Int? = null,
    val format: String? = null,
)
