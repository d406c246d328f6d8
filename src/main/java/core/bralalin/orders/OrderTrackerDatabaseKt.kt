@file:JvmName("OrderTrackerDatabaseKt")

package core.bralalin.orders

val database = lazy {
    TODO()
}
