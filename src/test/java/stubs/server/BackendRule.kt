package stubs.server

import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.currentEnvironment
import core.bralalin.networking.settings
import core.bralalin.utils.FirebaseProvider
import core.bralalin.utils.Flavors
import core.bralalin.utils.initialize
import org.junit.rules.ExternalResource
import stubs.device.AndroidKeyStore

/**
 * Starts the local backend (stubs/server) before a test, points the app at it (the LOCAL
 * environment, whose origin is the `bralalin.localUrl` property: the server's HTTPS address) and
 * stops it after. The server's certificate is trusted by this JVM's TLS clients, and the device's key
 * store is the stand-in in stubs/device.
 *
 *     @get:Rule val backend = BackendRule()
 */
class BackendRule : ExternalResource() {
    lateinit var server: Server
        private set

    override fun before() {
        Tls.trustInThisJvm()
        AndroidKeyStore.install()
        server = Server.start()
        System.setProperty("bralalin.localUrl", server.httpsUrl)
        currentEnvironment = MenardEnvironment.LOCAL
    }

    /**
     * Points LOCAL at the server's plain HTTP address and sets up the shared code as the Application
     * does, with no token providers and no Firebase; [qubit] receives the tracking events.
     */
    fun initializeApp(qubit: (String, Any?) -> Unit = { _, _ -> }) {
        settings.putString("localUrl", server.url)
        initialize(MenardEnvironment.LOCAL, { null }, { null }, { null }, { "visitor" }, qubit, noFirebase, Flavors.GENERAL)
    }

    override fun after() {
        server.stop()
        System.clearProperty("bralalin.localUrl")
    }
}

/** Firebase on a device without it: nothing is logged or recorded. */
val noFirebase = object : FirebaseProvider {
    override fun isAvailable() = false
    override fun getScreenName(): String? = null
    override fun logEvent(name: String, map: Map<String, Any>) {}
    override fun setCustomKey(pair: Pair<String, String>) {}
    override fun recordException(exception: Exception) {}
}
