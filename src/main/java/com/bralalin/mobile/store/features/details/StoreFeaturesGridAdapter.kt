/*
 * Fills a grid with one cell per store feature, in list order. For each position, the cell's root
 * view gets an icon chosen by feature, the feature's text, and a click that asks the
 * StoreDetailsFragment to show that feature. createBinding inflates a new cell without attaching
 * it to its parent, and the item count is the size of the list.
 */
package com.bralalin.mobile.store.features.details

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.GridStoreFeatureIconAndDescriptionBinding
import com.bralalin.mobile.view.SimpleBoundAdapter
import core.bralalin.store.model.StoreFeature
import unnamed.DeferredViewProvider
import unnamed.IndexProvider

class StoreFeaturesGridAdapter(val navigator: StoreDetailsFragment, private val storeFeatures: List<StoreFeature>)
    : SimpleBoundAdapter<GridStoreFeatureIconAndDescriptionBinding>() {
    override fun bindItem(
        binding: GridStoreFeatureIconAndDescriptionBinding,
        position: Int,
        adapterPosition: IndexProvider
    ) {
        val feature = storeFeatures[position]
        binding.root.run {
            // The when is used as an expression with no else, so it must cover every StoreFeature
            // case; a new feature will not compile until it gets an icon here.
            val imageId = when (feature) {
                StoreFeature.APPLIANCES -> R.drawable.ic_store_feature_appliance
                StoreFeature.CARGOVANRENTAL -> R.drawable.ic_store_feature_cargovanrental
                StoreFeature.GARDEN -> R.drawable.ic_store_feature_garden
                StoreFeature.GROCERY -> R.drawable.ic_store_feature_grocery
                StoreFeature.LIGHTINGSHOWROOM -> R.drawable.ic_store_feature_light_showroom
                StoreFeature.PROPANEEXCHANGE -> R.drawable.ic_store_feature_propanexchange
                StoreFeature.PROPANEFUELING -> R.drawable.ic_store_feature_propanefueling
                StoreFeature.TOOLRENTAL -> R.drawable.ic_store_feature_tool_rental
                StoreFeature.TRUCKRENTAL -> R.drawable.ic_store_feature_truckrental
            }

            // Only the top slot of the left, top, right, bottom order is set, so the icon sits
            // above the text at its own size.
            setCompoundDrawablesWithIntrinsicBounds(0, imageId, 0, 0)
            text = feature.text

            setOnClickListener {
                navigator.showStoreFeature(feature)
            }
        }
    }

    override fun createBinding(viewType: Int, inflater: LayoutInflater, parent: ViewGroup): GridStoreFeatureIconAndDescriptionBinding =
            GridStoreFeatureIconAndDescriptionBinding.inflate(inflater, parent, false)

    override fun getItemCount(): Int = storeFeatures.size
}
