@file:JvmName("EncryptionKt")

package core.bralalin.utils

import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The device's own key for what the app keeps encrypted in its settings (the account's
 * "email:password"), made at first use and kept in [DevicePreferences].
 */
private val key by lazy {
    val stored = DevicePreferences.settings.getStringOrNull("encryption_key")
    val bytes = stored?.let { Base64.getDecoder().decode(it) } ?: ByteArray(32).also {
        SecureRandom().nextBytes(it)
        DevicePreferences.settings.putString("encryption_key", Base64.getEncoder().encodeToString(it))
    }
    SecretKeySpec(bytes, "AES")
}

/** [value] encrypted with the device key (AES-GCM, the nonce in front), or null for null. */
fun encrypt(value: String?): String? {
    value ?: return null
    val nonce = ByteArray(12).also { SecureRandom().nextBytes(it) }
    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
    cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, nonce))
    return Base64.getEncoder().encodeToString(nonce + cipher.doFinal(value.encodeToByteArray()))
}

/** What [encrypt] gave [value] for, or null when it is null or was not made with this key. */
fun decrypt(value: String?): String? = try {
    value?.let { Base64.getDecoder().decode(it) }?.let { bytes ->
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, bytes, 0, 12))
        cipher.doFinal(bytes, 12, bytes.size - 12).decodeToString()
    }
} catch (e: Exception) {
    null
}

/** The account's "email:password", encrypted for the settings. */
fun encryptCredentials(credentials: String): String? = encrypt(credentials)

fun decryptCredentials(encrypted: String?): String? = decrypt(encrypted)
