/*
 * Product status codes, each flagging whether a map may be shown.
 */
package core.bralalin.products.model

enum class StatusCode(val canShowMap: Boolean = true) {
    STOCK, DISCONTINUED(false), SEASONAL(false), DELETED(false), VENDOR_SPECIAL_ORDER, DC_SPECIAL_ORDER
}
