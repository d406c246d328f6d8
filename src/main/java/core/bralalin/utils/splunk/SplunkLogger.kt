package core.bralalin.utils.splunk

import co.touchlab.kermit.Logger
import core.utils.http.Request
import core.utils.http.json

/**
 * Plain stand-in for the event log service: its address is not in the app, so an event goes to the device log.
 */
object SplunkLogger {
    /** Writes one Info event of [details], with the session, account and store of this moment. */
    class WriteToSplunk(private val details: SplunkEventDetails) : Request<Unit>(null) {
        override suspend fun execute() {
            Logger.i("Splunk") { json.encodeToString(SplunkEvent.serializer(), SplunkEvent(details)) }
        }
    }
}
