package core.bralalin.utils.splunk

import co.touchlab.kermit.Logger
import core.utils.http.Request
import core.utils.http.json

/**
 * The app's event log. Its collector is an analytics service that can't be had (the code names no
 * address for it), so this plain stand-in builds each event as the app does ([SplunkEvent]:
 * session, guest, store, device and the details) and writes it to the log under the tag "Splunk";
 * nothing is sent anywhere.
 */
object SplunkLogger {
    /** One Info-level event with the app's context. */
    class WriteToSplunk(private val details: SplunkEventDetails) : Request<Unit>("Write To Splunk") {
        override suspend fun execute() {
            val event = json.encodeToString(SplunkEvent.serializer(), SplunkEvent(details))
            Logger.withTag("Splunk").i(event)
        }
    }
}
