/*
 * Lazily builds the shared settings store for saved pickup sessions on first access.
 */
@file:JvmName("OrderPickUpManagerKt")

package core.bralalin.orders

import com.russhwolf.settings.ObservableSettings
import core.utils.createSettings

val sessionSettings = lazy<ObservableSettings> { createSettings("order_pickups.sessions.preferences_filename") }
