package core.bralalin.utils

/** [recordException] for callers that hold the throwable. */
fun Throwable.recordException() = recordException(this)
