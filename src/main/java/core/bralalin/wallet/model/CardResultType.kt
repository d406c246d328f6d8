/*
 * Lists the four card result kinds, one of them UNKNOWN.
 */
package core.bralalin.wallet.model

enum class CardResultType {
    ANONYMOUS_APPLICATION_STARTED,
    FALLBACK_URL,
    PREFILLED_APPLICATION_STARTED,
    UNKNOWN
}
