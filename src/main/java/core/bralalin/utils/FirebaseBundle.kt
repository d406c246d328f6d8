package core.bralalin.utils

/**
 * The parameters of one analytics event, filled by the caller and logged under a name through the
 * app's Firebase ([logEvent]).
 */
class FirebaseBundle() {
    val params: MutableMap<String, Any> = mutableMapOf()

    /** Fills the parameters with [build], which may also log them. */
    constructor(build: FirebaseBundle.() -> Unit) : this() {
        build()
    }

    /** A null value is left out rather than sent empty. */
    operator fun set(key: String, value: Any?) {
        if (value != null) params[key] = value
    }

    /** Logs the parameters as the event [name]. */
    fun logEvent(name: String) = core.bralalin.utils.logEvent(name, params.toMap())

    /** [logEvent], by the names some callers use. */
    fun log(name: String) = logEvent(name)

    fun send(name: String) = logEvent(name)

    fun callAnalytics(name: String) = logEvent(name)
}
