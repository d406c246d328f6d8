package core.bralalin.utils

/** [recordException] for callers that hold the throwable. */
fun Throwable.recordException() = recordException(this)

/** Writes the throwable to the log (the dialogs' accessibility check reports through it). */
fun Throwable.log() = co.touchlab.kermit.Logger.e(this) { message ?: javaClass.simpleName }
