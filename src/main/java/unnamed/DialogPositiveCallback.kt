package unnamed

import com.bralalin.mobile.utils.MyUpdateUtils
import com.melverix.Navigator

/**
 * The confirmed "please update the app" dialog of a QR code this version can't open (kind 1, the
 * only one the callers use): opens the app's store listing.
 */
class DialogPositiveCallback(private val kind: Int, private val navigator: Navigator) : () -> Unit {
    override fun invoke() = MyUpdateUtils.openPlayStore(navigator)
}
