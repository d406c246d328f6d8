package core.bralalin.orders

import kotlin.time.Instant

/**
 * Temporary stand-in (issue 13) for src/main/java/core/bralalin/orders/OrderPickUpManager.kt: the
 * members sign-in and sign-out use. The orders part (issue 10) deletes this file when it brings the
 * real one into the build.
 */
object OrderPickUpManager {
    var cachedNow: Instant? = null

    fun clear() {
        cachedNow = null
    }
}
