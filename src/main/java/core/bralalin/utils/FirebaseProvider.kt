package core.bralalin.utils

/**
 * What the shared code needs of Firebase; the app hands its implementation to [initialize].
 */
interface FirebaseProvider {
    fun isAvailable(): Boolean

    fun getScreenName(): String?

    fun logEvent(name: String, map: Map<String, Any>)

    fun setCustomKey(pair: Pair<String, String>)

    fun recordException(exception: Exception)
}
