@file:JvmName("FirebaseUtilsKt")

package core.bralalin.utils

/** Set by [initialize]; null until then, and errors are then only dropped. */
@JvmField
var firebaseProvider: FirebaseProvider? = null

/** Records [throwable] with the crash reporter when Firebase is available. */
fun recordException(throwable: Throwable) {
    val provider = firebaseProvider?.takeIf { it.isAvailable() } ?: return
    provider.recordException(throwable as? Exception ?: RuntimeException(throwable))
}

/** Records an error that the app handled, like [recordException]. */
fun reportError(throwable: Throwable) = recordException(throwable)

/** [reportError] called on the error itself. */
@JvmName("reportThisError")
fun Throwable.reportError() = recordException(this)

/** Records an unexpected error, like [recordException]. */
fun logException(throwable: Throwable) = recordException(throwable)
