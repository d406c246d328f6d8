package core.bralalin.sweepstakes

/**
 * Temporary stand-in (issue 2) for src/main/java/core/bralalin/sweepstakes/InStoreModeManager.kt,
 * which needs the store models to compile: only the members that core.bralalin.utils.initialize
 * calls. The part that brings the real one into the build (issues 12, 15) deletes this file (the
 * real one then needs getAllStoreList).
 */
object InStoreModeManager {
    /** No store list is kept before the stores part lands. */
    fun getAllStoreList(): List<Any>? = null

    fun fetchAllStores(completion: () -> Unit) {}
}
