/*
 * Severity of a warning; Warning defaults to NON_BLOCKING.
 */
package core.bralalin.checkout.model

enum class WarningType {
    BLOCKING,
    NON_BLOCKING,
}
