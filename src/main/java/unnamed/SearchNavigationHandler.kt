/*
 * Callback for search navigation results. Type 0 opens project details for a gallery model through
 * the builder's navigator, passing the model in a bundle under project_details. Any other type
 * opens the redirect URL of an apply-and-buy session.
 */
package unnamed

import androidx.core.os.bundleOf
import com.bralalin.mobile.projectgallery.ProjectDetailsFragment
import com.bralalin.mobile.search.service.SearchService
import core.bralalin.projectgallery.model.ProjectGalleryModel
import core.bralalin.wallet.model.ApplyAndBuySession

class SearchNavigationHandler(
    val builder: SearchService.SearchNavigationBuilder,
    val type: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) = when (this.type) {
        0 -> {
            // The argument must match the class its type expects, or the cast throws.
            val model = value as ProjectGalleryModel
            val navigator = this.builder.navigator
            val projectDetailsFragment = ProjectDetailsFragment::class.java
            navigator.startPresenter(projectDetailsFragment, bundleOf("project_details" to model))
        }
        else -> {
            val session = value as ApplyAndBuySession
            this.builder.openUrl(session.redirectUrl)
        }
    }
}
