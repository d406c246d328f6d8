/*
 * Stores typed values in Settings as JSON text, using the shared json instance and a
 * caller-supplied KSerializer. putSerialized encodes a value and writes it under the key, and
 * removes the key when the value is null. getSerialized reads the text back and decodes it. It
 * returns null when the key is absent or the text fails to decode, so a missing entry and bad data
 * look the same to callers.
 */
package core.utils

import com.russhwolf.settings.Settings
import core.utils.http.json
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable

interface SerializedPrefsManager {
    fun <T : Any> Settings.getSerialized(serializer: KSerializer<T>, key: String): T? =
        if (hasKey(key)) {
            val encoded = getStringOrNull(key)
            try {
                // The nullable serializer lets stored JSON null decode to null rather than throw.
                encoded?.let { json.decodeFromString(serializer.nullable, it) }
            } catch (e: SerializationException) {
                null
            }
        } else {
            null
        }

    fun Settings.findKeys(pattern: Regex): Set<String> {
        // matches needs the whole key to fit the pattern, not just a substring.
        return keys.filter { key -> pattern.matches(key) }.toSet()
    }

    fun <T : Any> Settings.putSerialized(serializer: KSerializer<T>, key: String, value: T?) {
        val encoded: Any? = if (value != null) {
            json.encodeToString(serializer.nullable, value)
        } else {
            null
        }
        if (encoded == null) {
            remove(key)
        } else {
            when (encoded::class) {
                String::class -> putString(key, encoded as String)
                Int::class -> putInt(key, encoded as Int)
                Long::class -> putLong(key, encoded as Long)
                Float::class -> putFloat(key, encoded as Float)
                Double::class -> putDouble(key, encoded as Double)
                Boolean::class -> putBoolean(key, encoded as Boolean)
                else -> throw IllegalArgumentException("Invalid type!")
            }
        }
    }
}
