/*
 * Binds an MME instance to one event type, so that load() asks for that type's local model state.
 */
package app.diagnostics

import com.belnevio.MME
import com.belnevio.MMEConstants

class LocalModelStateLoader(
    private val mme: MME,
    private val eventType: MMEConstants.MLEventType,
) {

    suspend fun load() = mme.getLocalModelState(eventType)
}
