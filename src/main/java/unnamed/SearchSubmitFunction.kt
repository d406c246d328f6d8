/*
 * Runs a search for the submitted text through SearchService using the held navigator. Every
 * caseId takes the same path, and the View argument is unused.
 */
package unnamed

import android.view.View
import com.bralalin.mobile.search.service.SearchService
import com.melverix.Navigator

class SearchSubmitFunction(@JvmField val caseId: Int, @JvmField val navigator: Navigator) : Function2<String, View, Unit> {
    override fun invoke(
        p1: String,
        p2: View
    ) {

        when (caseId) {
            0 -> SearchService.search(navigator, p1)
            1 -> SearchService.search(navigator, p1)
            else -> {
                SearchService.search(navigator, p1)
            }
        }
    }
}
