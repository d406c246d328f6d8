package unnamed

import core.bralalin.utils.log

/**
 * The answer of an event written to Splunk (kind 12, the only one the callers use): nothing waits
 * for it; a failure is logged.
 */
class SplunkResultCallback(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        (response as? Throwable)?.log()
    }
}
