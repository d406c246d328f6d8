package core.bralalin.utils

/**
 * What [firebaseUtils] hands out: the crash reporter's custom keys, through [firebaseProvider].
 */
object FirebaseKeys {
    /** Sets a custom key of the crash reports; dropped while Firebase isn't available. */
    fun put(pair: Pair<String, String>) {
        firebaseProvider?.takeIf { it.isAvailable() }?.setCustomKey(pair)
    }
}

fun firebaseUtils() = FirebaseKeys
