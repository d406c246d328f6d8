package core.bralalin.utils.qubit

/**
 * Must be assigned before any QubitManager call. It receives an event name and its payload.
 */
lateinit var qubitLogger: (String, Any?) -> Unit

/** The [qubitLogger], for callers that ask for it by a function. */
@JvmName("qubitLoggerOf")
fun getQubitLogger(): (String, Any?) -> Unit = qubitLogger
