package core.bralalin.list

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Temporary stand-in (issue 7) for src/main/java/core/bralalin/list/MyListManager.kt, which needs
 * the list models and services to compile: only the members the product models
 * and the account's sign-in and sign-out (issue 13) use. The lists
 * part (issue 11) deletes this file when it brings the real one into the build.
 */
object MyListManager {
    /** No list can be loaded before the lists part lands. */
    val listsFlow = MutableStateFlow(emptyList<Any>())

    /** Sign-in and sign-out reset the lists; none are held. */
    fun reset() {}
}
