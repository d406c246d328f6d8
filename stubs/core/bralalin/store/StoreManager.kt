package core.bralalin.store

/**
 * Temporary stand-in (issue 2) for src/main/java/core/bralalin/store/StoreManager.kt, which needs
 * the message center and store models to compile: only the member that
 * core/bralalin/networking calls. The stores part (issue 12) deletes this file when it brings the
 * real one into the build (which then needs clearState).
 */
object StoreManager {
    /** No store can be selected before the stores part lands. */
    fun clearState(store: Any?) {}
}
