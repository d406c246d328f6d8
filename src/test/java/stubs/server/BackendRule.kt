package stubs.server

import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.currentEnvironment
import org.junit.rules.ExternalResource

/**
 * Starts the local backend (stubs/server) before a test, points the app at it (the LOCAL
 * environment, whose origin is the `bralalin.localUrl` property: the server's HTTPS address) and
 * stops it after. The server's certificate is trusted by this JVM's TLS clients.
 *
 *     @get:Rule val backend = BackendRule()
 */
class BackendRule : ExternalResource() {
    lateinit var server: Server
        private set

    override fun before() {
        Tls.trustInThisJvm()
        server = Server.start()
        System.setProperty("bralalin.localUrl", server.httpsUrl)
        currentEnvironment = MenardEnvironment.LOCAL
    }

    override fun after() {
        server.stop()
        System.clearProperty("bralalin.localUrl")
    }
}
