/*
 * Key lets coroutineContext[LockContextKey] look up a LockContext, or return null.
 */
package app.diagnostics

import kotlin.coroutines.CoroutineContext

object LockContextKey : CoroutineContext.Key<LockContext>
