/*
 * Lists ordering options: unavailable, shipping to guest, store or both, and PUAP.
 */
package core.bralalin.products.model

enum class OrderabilityStatus {
    NOT_AVAILABLE,
    SHIP_TO_GUEST,
    SHIP_TO_STORE,
    SHIP_TO_BOTH,
    PUAP
}
