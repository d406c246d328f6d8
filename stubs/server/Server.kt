/*
 * Stand-in for the app's backend, whose own servers can't be had: a small working HTTP and HTTPS
 * server on loopback (127.0.0.1, free ports chosen at start) with in-memory state over the seed
 * data in stubs/server/data. The areas it answers are listed in Areas.kt.
 */
package stubs.server

import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class Server private constructor(
    val backend: Backend,
    private val http: HttpServer,
    private val https: HttpsServer,
    private val executor: ExecutorService,
) {
    val port: Int get() = http.address.port
    val httpsPort: Int get() = https.address.port

    /** Base URL of the plain HTTP side, e.g. http://127.0.0.1:40123 */
    val url: String get() = "http://$HOST:$port"

    /** Base URL of the HTTPS side, served with the certificate of [Tls]. */
    val httpsUrl: String get() = "https://$HOST:$httpsPort"

    fun stop() {
        http.stop(0)
        https.stop(0)
        executor.shutdownNow()
    }

    companion object {
        const val HOST = "127.0.0.1"

        /** Starts both sides on free ports, every area of [areas] registered. */
        fun start(backend: Backend = Backend()): Server {
            val router = Router()
            areas.forEach { it.register(router, backend) }
            val executor = Executors.newCachedThreadPool { task -> Thread(task, "stubs-server").apply { isDaemon = true } }
            val address = InetSocketAddress(InetAddress.getByName(HOST), 0)
            val http = HttpServer.create(address, 0).apply {
                createContext("/", router::handle)
                setExecutor(executor)
                start()
            }
            val https = HttpsServer.create(address, 0).apply {
                httpsConfigurator = HttpsConfigurator(Tls.serverContext)
                createContext("/", router::handle)
                setExecutor(executor)
                start()
            }
            return Server(backend, http, https, executor)
        }
    }
}

/** Runs the server until the process ends, printing its addresses and trust store. */
fun main() {
    val server = Server.start()
    println("Backend: ${server.url} and ${server.httpsUrl}")
    println("Trust store: ${Tls.keyStore} (PKCS12, password ${Tls.PASSWORD})")
    Thread.currentThread().join()
}
