package core.bralalin.checkout.modelv2

import kotlinx.serialization.Serializable

/** Whether a checkout validation message stops the order (BLOCKING) or only warns. */
@Serializable
enum class ValidationLevel {
    BLOCKING,
    NON_BLOCKING,
}
