/*
 * Comparison operators, each carrying its textual symbol, "=" or "!=".
 */
package core.bralalin.products.model.custom

enum class CompareOperatorType(val symbology: String) {
    EQUAL_TO("="),
    NOT_EQUAL_TO("!=")
}
