@file:JvmName("OrderTrackerDatabaseKt")

package core.bralalin.orders

import core.utils.createSettings

/**
 * The looked-up orders, one serialized entry a key (the order's identifier).
 */
val database = lazy { createSettings("orders") }
