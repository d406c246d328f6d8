package unnamed

import androidx.core.util.Consumer

import com.bralalin.mobile.utils.MyUpdateUtils
import com.melverix.Navigator

/**
 * The answer to a link's update prompt (kind 1, the only one the callers use): the positive
 * button opens the app's store listing; the others close the prompt.
 */
class NavigatorDialogCallback(private val kind: Int, private val navigator: Navigator) : Consumer<Any> {
    override fun accept(choice: Any) {
        if (choice == -1) MyUpdateUtils.openPlayStore(navigator)
    }
}
