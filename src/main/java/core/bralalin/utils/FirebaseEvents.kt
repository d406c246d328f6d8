package core.bralalin.utils

/** The app's Firebase, as handed to [initialize]; throws before that. */
fun getFirebase(): FirebaseProvider = checkNotNull(firebaseProvider) { "initialize() has not run" }

/** Logs an analytics event through the app's Firebase; dropped before [initialize] has run. */
fun logEvent(name: String, map: Map<String, Any>) {
    firebaseProvider?.logEvent(name, map)
}

/** Keeps a key with the crash reports through the app's Firebase; dropped before [initialize] has run. */
fun logFirebaseParam(pair: Pair<String, String>) {
    firebaseProvider?.setCustomKey(pair)
}
