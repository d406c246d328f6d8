/*
 * Gives each product action type optional label text and a button flag that defaults to true.
 */
package core.bralalin.products.model

/**
 * Supported Product Action Types
 */
enum class ProductActionType(internal val displayText: String? = null, val showButton: Boolean = true) {
    SELECT_STORE("Select a Store & Buy"),
    MODAL_SUPPORTED_CUSTOM_PRODUCT("Design & Buy"),
    /**
     * Takes both defaults: no label text, button shown.
     */
    NAVIGATE,
    DESIGN_BUY("Design & Buy"),
    ADD_TO_CART("Add to Cart"),
    /**
     * Same label as ADD_TO_CART, but the button is hidden.
     */
    UPDATE_QUANTITIES("Add to Cart", false),
    SOLD_OUT("Sold Out", false)
}
