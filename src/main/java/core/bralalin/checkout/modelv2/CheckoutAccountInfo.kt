package core.bralalin.checkout.modelv2

import kotlinx.serialization.Serializable

/** The account the session checks out under, as the server sends it; no id for a guest. */
@Serializable
class CheckoutAccountInfo(val accountId: String? = null)
