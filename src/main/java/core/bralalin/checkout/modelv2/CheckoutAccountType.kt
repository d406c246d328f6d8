package core.bralalin.checkout.modelv2

import kotlinx.serialization.Serializable

/** Who checks out: a guest without an account, or a signed-in personal or business account. */
@Serializable
enum class CheckoutAccountType {
    ANONYMOUS,
    PERSONAL,
    BUSINESS;

    /** True for a signed-in account, which may hold tax exemption certificates; a guest holds none. */
    val eligibleForTaxExemption: Boolean get() = this != ANONYMOUS
}
