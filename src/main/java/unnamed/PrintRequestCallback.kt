package unnamed

import com.bralalin.mobile.R
import com.bralalin.mobile.search.service.SearchService

/**
 * The answer of a certificate sent to the kiosk's printer (kind 20, the only one the callers use):
 * a failure is told in a dialog.
 */
class PrintRequestCallback(
    private val builder: SearchService.SearchNavigationBuilder,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        if (response is Throwable) builder.navigator.makeDialog(null, R.string.request_not_completed).show(null)
    }
}
