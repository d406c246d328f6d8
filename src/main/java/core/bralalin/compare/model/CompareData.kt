/*
 * Holds one product's displayed spec value and whether it is highlighted.
 */
package core.bralalin.compare.model

data class CompareData(
    val specValue: String,
    val highlight: Boolean
)
