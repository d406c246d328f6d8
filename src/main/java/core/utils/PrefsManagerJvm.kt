/*
 * Creates a settings store backed by the app's private SharedPreferences file of the given name.
 */
@file:JvmName("PrefsManagerJvm")

package core.utils

import android.content.Context
import com.russhwolf.settings.SharedPreferencesSettings

fun createSettings(name: String): SharedPreferencesSettings {
    val delegate = appContext.getSharedPreferences(name, Context.MODE_PRIVATE)
    return SharedPreferencesSettings(delegate)
}
