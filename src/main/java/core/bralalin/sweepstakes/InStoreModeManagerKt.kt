@file:JvmName("InStoreModeManagerKt")

package core.bralalin.sweepstakes

import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.Settings

/**
 * Built on first access to settings.value, then shared by every later reader.
 */
val settings: Lazy<ObservableSettings> = lazy {
    Settings() as ObservableSettings
}
