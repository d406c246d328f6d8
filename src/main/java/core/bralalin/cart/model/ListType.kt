/*
 * Two list kinds: a plain list and a registry.
 */
package core.bralalin.cart.model

enum class ListType {
    LIST,
    REGISTRY
}
