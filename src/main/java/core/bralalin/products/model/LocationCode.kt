/*
 * Lists three values for whether an item is made in the USA.
 */
package core.bralalin.products.model

enum class LocationCode {
    NOT_MADE_IN_USA,
    MADE_IN_USA,
    MADE_IN_USA_GLOBAL_PARTS,
}
