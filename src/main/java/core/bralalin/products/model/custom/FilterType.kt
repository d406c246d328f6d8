/*
 * Gives each filter type the boolean that FilterRule.evaluate matches against.
 */
package core.bralalin.products.model.custom

enum class FilterType(
    val visibilityType: Boolean,
) {
    AVAILABLE(true),
    NOT_AVAILABLE(false)
}
