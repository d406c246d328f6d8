/*
 * Lists the variation groups of a product, one row per Variations entry, each with a title, a help
 * button and a nested horizontal preview list. The nested lists draw their views from one shared
 * pool, which the row adapter owns and empties when the adapter is detached. Help taps and the
 * preview adapters both report to the ProductDetailsFragment.
 */
package com.bralalin.mobile.products

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralalin.mobile.databinding.VariationOverviewRowBinding
import com.bralalin.mobile.view.SimpleBoundAdapter
import com.bralalin.mobile.view.setUp
import core.bralalin.products.model.Variations
import unnamed.IndexProvider

internal class VariationsOverviewAdapter
  (
  private val variations: List<Variations>,
  val fragment: ProductDetailsFragment
) : SimpleBoundAdapter<VariationOverviewRowBinding>() {

  // Shared between the nested preview lists of all rows
  private val recycledViewPool = RecyclerView.RecycledViewPool()

  override fun bindItem(binding: VariationOverviewRowBinding, position: Int, adapterPosition: IndexProvider) = with(binding) {
    val variation = variations[position]
    title.text = variation.title
    // INVISIBLE rather than GONE keeps the button's space, so titles line up whether or not a help
    // category exists.
    button.visibility = if (variation.variationHelpCategoryId != null) View.VISIBLE else View.INVISIBLE
    button.setOnClickListener { fragment.variationHelpSelected(variation) }
    // The shared pool is set before a new adapter is attached, so preview views from other rows
    // can be reused.
    selectVariation.setRecycledViewPool(recycledViewPool)
    selectVariation.setUp()
    // useTextTypePreview picks text previews; otherwise image previews are shown for that group.
    selectVariation.adapter = if (variation.useTextTypePreview) {
      TextVariationPreviewAdapter(variation, fragment)
    } else {
      ImageVariationPreviewAdapter(variation, fragment)
    }
  }

  override fun onBindingRecycled(binding: VariationOverviewRowBinding) {
    super.onBindingRecycled(binding)
    // Dropping the nested adapter releases it and its fragment reference, and bindItem always sets
    // a fresh one.
    binding.selectVariation.adapter = null
  }

  override fun getItemCount(): Int = variations.size

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    super.onDetachedFromRecyclerView(recyclerView)
    // Emptying the pool frees the cached preview views once no RecyclerView uses this adapter.
    recycledViewPool.clear()
  }

  override
  fun createBinding(position: Int, inflater: LayoutInflater, parent: ViewGroup): VariationOverviewRowBinding = VariationOverviewRowBinding.inflate(inflater, parent, false)
}
