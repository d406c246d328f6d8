/*
 * Lists privacy levels; json gives the lowercased display text.
 */
package core.bralalin.list.model

enum class PrivacySetting(val display: String) {
    PUBLIC("Public"),
    UNLISTED("Unlisted"),
    PRIVATE("Private");
    val json get() = display.lowercase()
}
