@file:JvmName("AccountManagerKt")

package core.bralalin.account

import com.russhwolf.settings.ObservableSettings
import core.utils.createSettings

/**
 * SharedPreferencesSettings implements ObservableSettings. It is created on first access.
 */
val settings: ObservableSettings by lazy {
  createSettings("User_Information")
}

/**
 * The account's settings, for callers outside this package.
 */
fun accountSettings(): ObservableSettings = settings
