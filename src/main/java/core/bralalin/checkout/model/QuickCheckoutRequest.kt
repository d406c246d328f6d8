/*
 * Carries the billing address, card tender and tax and payment totals as one serializable checkout
 * request.
 */
package core.bralalin.checkout.model

import core.bralalin.account.model.AccountAddress
import kotlinx.serialization.Serializable

@Serializable
class QuickCheckoutRequest(
    val billingAddress: AccountAddress,
    val submitCreditCard: GmasTenderDTO,
    val taxTotal: Double,
    val payTotal: Double
)
