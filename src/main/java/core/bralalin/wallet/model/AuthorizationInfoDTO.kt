/*
 * Serializable authorization data; getFilteredUsers returns copies of the users without tenders
 * whose ids match unselectable credit cards.
 */
package core.bralalin.wallet.model

import kotlinx.serialization.Serializable

@Serializable
class AuthorizationInfoDTO(
    val tenders: TenderDTO? = null,
    val authorizedUsers: List<AuthorizedUser> = emptyList(),
) {

    fun getFilteredUsers(): List<AuthorizedUser> {
        // Null tenders or a null card list yield an empty exclusion list, so every tender is kept.
        val invalidCards = tenders?.creditCards
            ?.filter { !it.canBeSelectedAsAuthCard }
            ?.map { it.creditTenderId }
            ?: emptyList()

        return authorizedUsers.map {
            it.copy(
                authorizedTenders = it.authorizedTenders.filter { tender ->
                    !invalidCards.contains(tender.creditTenderId)
                }
            )
        }
    }

}
