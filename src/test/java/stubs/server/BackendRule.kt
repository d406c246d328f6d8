package stubs.server

import org.junit.rules.ExternalResource

/**
 * Starts the local backend (stubs/server) before a test and stops it after; its HTTPS
 * certificate is trusted by this JVM's default TLS clients.
 *
 *     @get:Rule val backend = BackendRule()
 */
class BackendRule : ExternalResource() {
    lateinit var server: Server
        private set

    override fun before() {
        Tls.trustInThisJvm()
        server = Server.start()
    }

    override fun after() {
        server.stop()
    }
}
