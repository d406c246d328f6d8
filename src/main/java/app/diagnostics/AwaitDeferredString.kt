package app.diagnostics

import kotlinx.coroutines.Deferred

/**
 * Maps an [AwaitResult] deferred to its string entry.
 */
internal class AwaitDeferredString(@JvmField val deferred: Deferred<AwaitResult?>) : suspend () -> String? {
    /**
     * Suspends until the deferred completes. A null result gives null without dispatching.
     */
    override suspend fun invoke(): String? = deferred.await()?.let { it.dispatch(49541) as String? }
}
