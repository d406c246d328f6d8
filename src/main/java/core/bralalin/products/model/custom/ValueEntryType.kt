/*
 * Entry modes for a value; only FIXED and DYNAMIC are not editable.
 */
package core.bralalin.products.model.custom

enum class ValueEntryType(val editable: Boolean = true) {
    PICKER,
    SPLIT,
    FREEFORM_NUMBER,
    FIXED(false),
    DYNAMIC(false);
}
