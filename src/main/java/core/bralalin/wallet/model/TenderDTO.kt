/*
 * Serializable tender data holding credit card lists, plus an authorization-selection filter.
 */
package core.bralalin.wallet.model

import kotlinx.serialization.Serializable

@Serializable
class TenderDTO(
    val creditCards: List<CreditCard> = emptyList(),
    val authorizedCreditCards: List<CreditCard> = emptyList(),
) {
    /**
     * Filters creditCards only, never authorizedCreditCards.
     */
    fun getSelectableCardsForAuth() =
        creditCards.filter { it.canAlmostBeSelectedAsAuthCard }
}
