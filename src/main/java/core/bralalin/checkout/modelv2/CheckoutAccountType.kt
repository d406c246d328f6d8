package core.bralalin.checkout.modelv2

import kotlinx.serialization.Serializable

/** Who checks out: a guest without an account, or a signed-in personal or business account. */
@Serializable
enum class CheckoutAccountType {
    ANONYMOUS,
    PERSONAL,
    BUSINESS,
}
