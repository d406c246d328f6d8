/*
 * Four constants naming where a product action can come from.
 */
package core.bralalin.products.model

enum class ProductActionSource {
    PRODUCT_DETAILS, SELECT, SLIDER, LIST
}
