/*
 * Export states mapped to labels; NEW and ERROR show the same one.
 */
package core.bralalin.orders.model

enum class ExportStateCode (val action: String) {
    NEW("Processing…"),
    COMPLETE("Show Report"),
    ERROR("Processing…")
}
