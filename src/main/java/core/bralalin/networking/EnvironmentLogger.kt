/*
 * Sends Ktor log messages to Kermit at debug level, tagged KTOR.
 */
package core.bralalin.networking

import io.ktor.client.plugins.logging.Logger

class EnvironmentLogger : Logger {
    override fun log(message: String) {
        co.touchlab.kermit.Logger.d("KTOR") { message }
    }
}
