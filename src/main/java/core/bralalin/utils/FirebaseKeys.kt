package core.bralalin.utils

/**
 * What [firebaseUtils] hands out: the crash reporter's custom keys, through [firebaseProvider].
 */
object FirebaseKeys {
    /** Sets a custom key of the crash reports; dropped while Firebase isn't available. */
    fun put(pair: Pair<String, String>) {
        firebaseProvider?.takeIf { it.isAvailable() }?.setCustomKey(pair)
    }

    /** This device's push token, once the push service has handed one over. */
    @Volatile
    private var pushToken: String? = null

    fun getToken(): String? = pushToken

    fun setToken(token: String?) {
        pushToken = token
    }
}

fun firebaseUtils() = FirebaseKeys

/** Sets [pair] as a custom key of the crash reports, like [FirebaseKeys.put]. */
fun logAttribute(pair: Pair<String, String>) = FirebaseKeys.put(pair)
