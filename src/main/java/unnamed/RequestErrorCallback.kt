package unnamed

import com.melverix.Navigator
import com.melverix.RequestService

/**
 * The navigator getter of a deferred request: the activity resumed when the answer arrives, which
 * shows the request's error dialogs. Kind 5 is the only kind the callers pass.
 */
class RequestErrorCallback(@JvmField val kind: Int = 5) : () -> Navigator? {
    override fun invoke(): Navigator? = RequestService.topActivity
}
