/*
 * Passes Ktor client log messages to Kermit at debug level, tagged "KMP".
 */
package core.bralalin.utils.splunk

import io.ktor.client.plugins.logging.Logger

class SplunkRequestLogger : Logger {
    override fun log(message: String) {
        co.touchlab.kermit.Logger.d("KMP") { message }
    }
}
