/*
 * Adapter that shows one button per viable facet group of a search result. Each button is labelled
 * with the group's display text, plus a count when the view model already holds a facet of that
 * name with chosen filters.
 */
package com.bralalin.mobile.search.features

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.SearchBubbleBinding
import com.bralalin.mobile.view.SimpleBoundAdapter
import core.bralalin.search.model.Facet
import core.bralalin.search.model.FacetGrouping
import core.bralalin.search.model.SearchResults
import core.utils.appContext
import unnamed.DeferredViewProvider
import unnamed.IndexProvider

internal class SearchBubblesAdapter(val fragment: SearchBaseFragment<*>, results: SearchResults?) :
  SimpleBoundAdapter<SearchBubbleBinding>() {
  /**
   * A null result gives an empty list, so the adapter shows no buttons.
   */
  var groups: List<FacetGrouping> = results?.viableFacetGroups ?: emptyList()
  /**
   * Takes the view model's list as it is at construction; a later reassignment there is not seen
   * unless this field is set again.
   */
  var facets: List<Facet> = fragment.viewModel.facets

  override fun bindItem(
    binding: SearchBubbleBinding,
    position: Int,
    adapterPosition: IndexProvider,
  ) {
    with(binding as SearchBubbleBinding) {
      val facetGroup = groups[position]
      secondButton.setStrokeWidthResource(R.dimen.dimen_1_5)
      secondButton.setTextColor(appContext.getColor(R.color.gray_70))
      secondButton.setStrokeColorResource(R.color.gray_70)
      val facet = facets.firstOrNull { it.facetName == facetGroup.value }
      // Example: display "Size" with two filter names gives "Size (2)"; no matching facet or an
      // empty list gives just "Size".
      secondButton.text = facetGroup.display + facet?.filterNames.run {
        if (this.isNullOrEmpty()) ""
        else " (${this.size})"
      }
      secondButton.setOnClickListener {
        launchBubble(facetGroup, facet)
      }
    }
  }

  private fun launchBubble(mFacetGroup: FacetGrouping, mFacet: Facet?) {

  }

  override fun getItemCount(): Int {
    return groups.size
  }

  override fun createBinding(viewType: Int, inflater: LayoutInflater, parent: ViewGroup,) =
    SearchBubbleBinding.inflate(inflater, parent, false)
}
