package core.bralalin.managedverbiage

/**
 * Temporary stand-in (issue 7) for the missing ManagedVerbiage enum, whose texts the content part
 * (issue 5) loads with ManagedVerbiageManager: only the entries the product models read. The
 * content part deletes this file when it brings the real enum into the build.
 */
enum class ManagedVerbiage {
    BUY_IT_AGAIN_MODAL_APP,
    PDP_SELL_WORDS,
    REBATE_FINAL_CUSTOM_PRICE,
    REBATE_FINAL_PRICE_LABEL,
    REBATE_MAP_CART_LABEL,
    REBATE_MAP_CHECKOUT_LABEL,
    STEEL_WIDTH_STATEMENT,
    WATCH_ORDER_NOTIFICATIONS;

    /** No managed verbiage is loaded before the content part lands. */
    fun text(): String? = null

    operator fun invoke(): String? = text()

    /** [text] under the name the list models call it by. */
    fun getText(): String? = text()

    /** [text] under the name the order models call it by. */
    fun getStringValue(): String? = text()
}
