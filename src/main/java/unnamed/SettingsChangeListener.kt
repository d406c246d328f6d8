/*
 * Calls a callback when one SharedPreferences key changes to a value that differs from the last
 * value seen. previousValue is a shared ref that holds that last value, so changes to other keys
 * or writes of an equal value do not fire the callback.
 */
package unnamed

import android.content.SharedPreferences
import com.russhwolf.settings.SharedPreferencesSettings
import kotlin.jvm.internal.Ref

class SettingsChangeListener(
    val key: String,
    val settings: SharedPreferencesSettings,
    val previousValue: Ref.ObjectRef<Any?>,
    val callback: () -> Unit,
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, changedKey: String?) {
        if(changedKey == key) {
            val newValue = settings.delegate.all[key]
            if (previousValue.element != newValue) {
                callback()
                previousValue.element = newValue
            }
        }
        return
    }
}
