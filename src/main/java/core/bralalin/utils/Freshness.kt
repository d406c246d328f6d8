package core.bralalin.utils

/** How this start of the app relates to the last one, from the version it stored. */
enum class Freshness {
    NEWLY_INSTALLED,
    VERSION_UPDATE,
    UNCHANGED;

    companion object {
        @JvmField
        val NEW_INSTALL = NEWLY_INSTALLED
    }
}
