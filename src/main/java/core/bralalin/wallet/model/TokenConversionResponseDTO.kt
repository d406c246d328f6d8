/*
 * Serializable holder for a single token string.
 */
package core.bralalin.wallet.model

import kotlinx.serialization.Serializable

@Serializable
class TokenConversionResponseDTO(val token : String)
