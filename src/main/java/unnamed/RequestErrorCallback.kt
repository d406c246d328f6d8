package unnamed

import com.melverix.Navigator
import com.melverix.RequestService

/**
 * The navigator getter that a deferred request reads when its response arrives (kind 5, the only
 * one the callers use): the activity resumed at that time, which shows a failure's dialogs; null
 * when none is.
 */
class RequestErrorCallback(private val kind: Int = 5) : () -> Navigator? {
    override fun invoke(): Navigator? = RequestService.topActivity
}
