@file:JvmName("AccountManagerKt")

package core.bralalin.account

import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.SharedPreferencesSettings
import core.bralalin.Bralalin

/**
 * SharedPreferencesSettings implements ObservableSettings. It is created on first access.
 */
val settings: ObservableSettings by lazy {
  SharedPreferencesSettings(Bralalin.prefs()) as ObservableSettings
}

/**
 * The account's settings, for callers outside this package.
 */
fun accountSettings(): ObservableSettings = settings
