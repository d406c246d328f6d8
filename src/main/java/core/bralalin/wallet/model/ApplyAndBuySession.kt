/*
 * Serializable session holding a redirect URL and client id; startCardResultType defaults to
 * UNKNOWN.
 */
package core.bralalin.wallet.model

import kotlinx.serialization.Serializable

@Serializable
data class ApplyAndBuySession(
    val redirectUrl: String,
    val privateLabelClientId: String,
    val startCardResultType: CardResultType = CardResultType.UNKNOWN
)
