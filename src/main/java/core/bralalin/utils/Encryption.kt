@file:JvmName("EncryptionKt")

package core.bralalin.utils

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.Key
import java.security.KeyStore
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec

/**
 * The device's own key for what the app keeps encrypted in its settings (the account's
 * "email:password"), made at first use in the Android Keystore, which keeps it out of the settings.
 */
private val key: Key by lazy {
    val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
    keyStore.getKey("encryption_key", null) ?: KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore").run {
        init(
            KeyGenParameterSpec.Builder("encryption_key", KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build()
        )
        generateKey()
    }
}

/** [value] encrypted with the device key (AES-GCM, the nonce in front), or null for null. */
fun encrypt(value: String?): String? {
    value ?: return null
    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
    cipher.init(Cipher.ENCRYPT_MODE, key)
    return Base64.getEncoder().encodeToString(cipher.iv + cipher.doFinal(value.encodeToByteArray()))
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
