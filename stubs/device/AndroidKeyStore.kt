/*
 * Stand-in for the device's Android Keystore, which the host (Robolectric) lacks: a security
 * provider under the platform's name "AndroidKeyStore" that makes the AES keys a KeyGenParameterSpec
 * asks for and keeps them by alias, in this process's memory only. A phone's platform installs the
 * real one; BackendRule installs this before each test, as it sets up TLS.
 */
package stubs.device

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

object AndroidKeyStore : Provider("AndroidKeyStore", "1.0", "Android Keystore stand-in") {
    private val generated = ConcurrentHashMap<String, SecretKey>()

    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", Generator::class.java.name)
    }

    /** Puts this provider in place of any earlier one of its name (another test sandbox's copy). */
    fun install() {
        Security.removeProvider(name)
        Security.addProvider(this)
    }

    /** The key store: the generated keys by alias; it holds no certificates. */
    class Store : KeyStoreSpi() {
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
        override fun engineGetKey(alias: String, password: CharArray?): Key? = generated[alias]
        override fun engineContainsAlias(alias: String) = generated.containsKey(alias)
        override fun engineIsKeyEntry(alias: String) = generated.containsKey(alias)
        override fun engineDeleteEntry(alias: String) { generated.remove(alias) }
        override fun engineAliases() = generated.keys()
        override fun engineSize() = generated.size
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) =
            throw UnsupportedOperationException("keys are made by the key generator")
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) =
            throw UnsupportedOperationException("keys are made by the key generator")
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) =
            throw UnsupportedOperationException("the stand-in holds no certificates")
        override fun engineStore(stream: OutputStream?, password: CharArray?) =
            throw UnsupportedOperationException("the device's key store is not written out")
    }

    /** The AES key generator: a random key of the spec's size (256 bits by default) kept under its alias. */
    class Generator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null
        private var random = SecureRandom()

        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            spec = params as KeyGenParameterSpec
            random?.let { this.random = it }
        }

        override fun engineInit(random: SecureRandom?) =
            throw UnsupportedOperationException("an Android Keystore key needs a KeyGenParameterSpec")

        override fun engineInit(keysize: Int, random: SecureRandom?) = engineInit(random)

        override fun engineGenerateKey(): SecretKey {
            val spec = checkNotNull(spec) { "not initialized" }
            val bytes = ByteArray(spec.keySize.takeIf { it > 0 }?.div(8) ?: 32).also(random::nextBytes)
            return SecretKeySpec(bytes, "AES").also { generated[spec.keystoreAlias] = it }
        }
    }
}
