/*
 * Stand-in for the app's backend (part of stubs/server): the self-signed certificate of the
 * server's HTTPS side, made with the JDK's keytool on first use, and the trust setting that lets
 * a JVM's default TLS clients accept it.
 */
package stubs.server

import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object Tls {
    const val PASSWORD = "backend"
    private const val ALIAS = "backend"

    /**
     * The PKCS12 key store holding the server's key and certificate (for 127.0.0.1 and localhost):
     * the path in the system property stubs.server.keystore, made there when missing, else a
     * temporary file. It also serves as a trust store (javax.net.ssl.trustStore).
     */
    val keyStore: Path by lazy {
        val path = System.getProperty("stubs.server.keystore")?.let { Paths.get(it).toAbsolutePath() }
            ?: Files.createTempDirectory("stubs-server").resolve("backend-tls.p12")
        if (!Files.exists(path)) generate(path)
        path
    }

    private val store: KeyStore by lazy {
        KeyStore.getInstance("PKCS12").apply { Files.newInputStream(keyStore).use { load(it, PASSWORD.toCharArray()) } }
    }

    val certificate: X509Certificate get() = store.getCertificate(ALIAS) as X509Certificate

    val serverContext: SSLContext by lazy {
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(store, PASSWORD.toCharArray()) }
        SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) }
    }

    /**
     * Makes this JVM's default TLS context (and HttpsURLConnection's default socket factory) trust
     * the server's certificate besides the usual authorities. Tests call it through BackendRule.
     */
    @Synchronized
    fun trustInThisJvm() {
        val own = trustManager(KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setCertificateEntry(ALIAS, certificate)
        })
        val system = trustManager(null)
        val both = object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) = system.checkClientTrusted(chain, authType)
            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
                try {
                    own.checkServerTrusted(chain, authType)
                } catch (e: Exception) {
                    system.checkServerTrusted(chain, authType)
                }
            }
            override fun getAcceptedIssuers() = own.acceptedIssuers + system.acceptedIssuers
        }
        val context = SSLContext.getInstance("TLS").apply { init(null, arrayOf<TrustManager>(both), null) }
        SSLContext.setDefault(context)
        HttpsURLConnection.setDefaultSSLSocketFactory(context.socketFactory)
        // clients that build their own context from the default trust store (OkHttp)
        System.setProperty("javax.net.ssl.trustStore", keyStore.toString())
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
    }

    private fun trustManager(store: KeyStore?): X509TrustManager =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(store) }
            .trustManagers.filterIsInstance<X509TrustManager>().first()

    private fun generate(path: Path) {
        Files.createDirectories(path.parent)
        val keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString()
        val process = ProcessBuilder(
            keytool, "-genkeypair", "-alias", ALIAS, "-keyalg", "EC", "-groupname", "secp256r1",
            "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-validity", "3650",
            "-storetype", "PKCS12", "-keystore", path.toString(), "-storepass", PASSWORD, "-keypass", PASSWORD,
        ).redirectErrorStream(true).start()
        val output = process.inputStream.readBytes().decodeToString()
        check(process.waitFor() == 0) { "keytool failed: $output" }
    }
}
