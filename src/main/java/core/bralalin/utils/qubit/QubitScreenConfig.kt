package core.bralalin.utils.qubit

/**
 * Which kind of screen a QubitScreen is, for its Qubit screen view.
 */
enum class QubitScreenConfig {
    HOME,
    CONTENT,
    SEARCH_RESULTS,
    SIGN_IN,
    CHECKOUT_PICKUP,
    CHECKOUT_SHIPPING,
    CHECKOUT_PAYMENT,
    CHECKOUT_OVERVIEW,
    CHECKOUT_CONFIRMATION,
    OTHER,
}
