@file:JvmName("OrderPickUpManagerKt")

package core.bralalin.orders

import com.russhwolf.settings.ObservableSettings

/**
 * The settings store is opened on first access, not when the file loads.
 */
val sessionSettings = lazy<ObservableSettings> { Settings("order_pickups.sessions.preferences_filename") }
