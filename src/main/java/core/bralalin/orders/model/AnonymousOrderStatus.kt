/*
 * Order lookup outcomes; only LINKED_GUEST_MISMATCH carries a message, the rest have null.
 */
package core.bralalin.orders.model

enum class AnonymousOrderStatus (
        val errorMessage: String? = null
)
{
    VALID,
    INVALID,
    LINKED_GUEST_MISMATCH(errorMessage = "This order is not associated with your account. Please sign in to the correct account."),
    LINKED_GUEST_NOT_SIGNED_IN,
}
