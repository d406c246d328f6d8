package core.bralalin.checkout

import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.SharedPreferencesSettings

/**
 * Created on first access, so CoreApp.instance must be set by then.
 */
val settings: ObservableSettings by lazy { SharedPreferencesSettings.Factory(CoreApp.instance.applicationContext).create("checkout") }
