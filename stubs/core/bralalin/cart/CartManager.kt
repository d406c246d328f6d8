package core.bralalin.cart

/**
 * Temporary stand-in (issue 7) for src/main/java/core/bralalin/cart/CartManager.kt, which needs the
 * cart, checkout and account parts to compile: only the members the product models and the
 * account's sign-in and sign-out (issue 13) call. The cart part (issue 8) deletes this file when it
 * brings the real one into the build.
 */
object CartManager {
    /** No cart can be loaded before the cart part lands, so no item is in it. */
    fun getItemQuantity(itemId: String): Int = 0

    /** The guest cart's id; none before the cart part lands. */
    var cartId: String? = null
        private set

    @JvmName("updateCartId")
    fun setCartId(value: String?) {
        cartId = value
    }

    fun clearCart() {
        cartId = null
    }
}
