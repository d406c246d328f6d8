package core.bralalin.checkout.modelv2

/** What the warnings page of the second checkout offers, from its groups' validation messages. */
enum class ValidationPageType {
    BLOCKING_PICKUP,
    BLOCKING_ADDRESS_FIX,
    CLOSE,
    NON_BLOCKING,
}
