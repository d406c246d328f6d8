/*
 * Serializable response carrying an optional fault and validation errors, with no fault and no
 * errors by default.
 */
package core.bralalin.account.model

import kotlinx.serialization.Serializable

@Serializable
class GimliBooleanResponseDTO(
    val gimliFaultDTO: GimliFaultDTO? = null,
    val validationErrors: List<ValidationError> = listOf(),
)
