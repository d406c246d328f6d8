@file:JvmName("StoreManagerKt")

package core.bralalin.store

import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.Settings

/**
 * Built once on first use; the cast throws if the platform Settings is not observable.
 */
private val settingsLazy = lazy {
    Settings() as ObservableSettings
}

val settings: ObservableSettings
    get() = settingsLazy.value
