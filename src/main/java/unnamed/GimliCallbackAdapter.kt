/*
 * Routes a value to a GimliCallback. Mode 0 casts it to Throwable for reauthenticate, and other
 * modes cast it to GimliBooleanResponseDTO for handleGimliError. The callback's result is
 * returned.
 */
package unnamed

import core.bralalin.account.GimliCallback
import core.bralalin.account.model.GimliBooleanResponseDTO

class GimliCallbackAdapter(
    val callback: GimliCallback,
    val mode: Int,
) : (Any?) -> Any? {

    override fun invoke(data: Any?): Any? {
        return when(mode) {
            0 -> callback.reauthenticate(data as Throwable)
            else -> callback.handleGimliError(data as GimliBooleanResponseDTO)
        }
    }
}
