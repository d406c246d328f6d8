/*
 * Lists three extents to which cart products can be shared.
 */
package core.bralalin.cart.model

enum class CartShareable {
    ALL_PRODUCTS,
    NO_PRODUCTS,
    SOME_PRODUCTS
}
