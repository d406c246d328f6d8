package unnamed

import android.os.Bundle
import androidx.core.os.BundleCompat

import com.bralalin.mobile.search.features.SearchBubblesAdapter

import core.bralalin.search.model.Facet
import core.bralalin.search.model.SearchResults

/**
 * The options chosen in a filter group's sheet opened from a bubble of the search results' header
 * (kind 26, the only one the callers use): the group's facet replaces the one shown, and page 1
 * loads again with the new facets.
 */
internal class OptionsResultCallback(private val adapter: SearchBubblesAdapter, private val kind: Int) : (Bundle) -> Any? {
    override fun invoke(result: Bundle): Any? {
        val facet = BundleCompat.getParcelable(result, "FACETS_ARRAY_TAG", Facet::class.java) ?: return null
        val viewModel = adapter.fragment.viewModel
        val facets = Facet.replace(viewModel.facets, facet)
        viewModel.requestWithHandler(viewModel.buildRequest(1, filters = facets)) { results: SearchResults ->
            viewModel.resultsLiveData.value = null
            viewModel.updateResults(results, facets)
        }
        return null
    }
}
