package unnamed

import android.net.Uri

import com.bralalin.mobile.search.service.SearchService

/**
 * The confirmed "Leaving" dialog of a link to an outside host (kind 9, the only one the callers
 * use): the builder opens [url].
 */
class DialogConfirmCallback(
    private val kind: Int,
    private val builder: SearchService.SearchNavigationBuilder,
    private val url: Uri,
) : () -> Unit {
    override fun invoke() = builder.openUrl(url.toString())
}
