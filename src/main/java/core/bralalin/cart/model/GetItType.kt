/*
 * Fulfillment options; delivery is true only for DELIVERY and FACTORY_DIRECT.
 */
package core.bralalin.cart.model

enum class GetItType(val delivery: Boolean) {
    DELIVERY(true),
    FACTORY_DIRECT(true),
    PICK_UP_AT_DC(false),
    PICK_UP_AT_PLANT(false),
    PICK_UP_AT_STORE(false)
}
