/*
 * Card-add result; isApproved is true when reviewStatus is null or equals APPROVED in any case.
 */
package core.bralalin.wallet.model

import kotlinx.serialization.Serializable

@Serializable
class AddCreditCardResponse(
    val creditCardId: String,
    val reviewStatus: String? = null,
) {
    val isApproved: Boolean
        get() = reviewStatus?.equals("APPROVED", ignoreCase = true) ?: true
}
