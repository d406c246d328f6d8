/*
 * Fetches pending messages through MMEController for a fixed device token, passing null as the
 * second argument.
 */
package app.diagnostics

import com.belnevio.MMEController

class FetchPendingMessages(
    private val controller: MMEController,
    private val deviceToken: String
) {
    suspend fun run(): Any {
        return controller.fetchPendingMessages(deviceToken, null)
    }
}
