/*
 * Serializable wrapper holding one required authorization page object.
 */
package core.bralalin.wallet.model

import kotlinx.serialization.Serializable

@Serializable
class TenderHolderDTO(
    val authorizePageDTO: AuthorizationInfoDTO
)
