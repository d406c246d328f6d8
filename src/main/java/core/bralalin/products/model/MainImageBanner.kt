/*
 * Lists banner choices for a main image, with NONE meaning no banner.
 */
package core.bralalin.products.model

enum class MainImageBanner {
    WHILE_SUPPLIES_LAST,
    CLEARANCE,
    TOP_SELLER,
    NEW_AT_BRALALIN,
    NONE
}
