package core.bralalin.cart.model

import core.bralalin.products.model.BaseProduct

/**
 * Temporary stand-in (issue 7) for src/main/java/core/bralalin/cart/model/ShoppingCart.kt, which
 * needs the cart models to compile: only the member the product requests read. The cart part
 * (issue 8) deletes this file when it brings the real one into the build.
 */
class ShoppingCart(val allProducts: List<BaseProduct> = emptyList())
