/*
 * Shows the packaging charges from the parent CartViewModel as a list, each row naming the cart
 * lines it applies to. When the binding is made, the list gets a linear layout and deliveryRates
 * is observed through a CategoryResultCallback holding the binding and this fragment.
 * updateAdapter stores the pairs it is given on the fragment, then either builds the row adapter
 * once or swaps its items. Rows read those stored pairs when they bind, and their remove buttons
 * call back into the view model.
 */
package com.bralalin.mobile.cart.fragment

import android.view.View
import com.bumptech.glide.Glide
import com.bralalin.mobile.BR
import com.bralalin.mobile.R
import com.bralalin.mobile.cart.CartViewModel
import com.bralalin.mobile.databinding.CartPackagingChargeRowBinding
import com.bralalin.mobile.databinding.RecyclerviewLayoutBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.view.BoundListAdapter
import com.bralalin.mobile.view.setLinearLayoutManager
import core.bralalin.cart.model.PackagingChargeLine
import core.bralalin.cart.model.ShoppingCartLine
import core.utils.appContext
import unnamed.CategoryResultCallback

@Suppress("UNCHECKED_CAST")
class CartPackagingChargesFragment : BralalinBoundFragment<RecyclerviewLayoutBinding>(R.layout.recyclerview_layout) {

    /**
     * Looked up on first access through resolveViewModel.
     */
    val viewModel: CartViewModel by lazy { resolveViewModel(this) }

    /**
     * Latest pairs passed to updateAdapter, null until the first call; bound rows read this field,
     * not a captured list, so they see the newest cart lines after updateItems.
     */
    private var packagingChargeLines: List<Pair<PackagingChargeLine, Array<ShoppingCartLine>>>? = null

    override val title get() = "Packaging Charges"

    override fun getBinding(view: View): RecyclerviewLayoutBinding {
        val binding = RecyclerviewLayoutBinding.bind(view)
        onBindingCreated(binding)
        return binding
    }

    private fun onBindingCreated(binding: RecyclerviewLayoutBinding) {
        binding.recyclerView.setLinearLayoutManager()
        viewModel.deliveryRates
            .observe(viewbindingLifecycleOwner, CategoryResultCallback(19, binding, this)::invoke)
    }

    companion object {
        @JvmStatic
        fun resolveViewModel(fragment: CartPackagingChargesFragment): CartViewModel = fragment.parentViewModel(CartViewModel::class.java)

        /** Shows the packaging charges [lines] (each with the cart lines it applies to) in the sheet's list. */
        @JvmStatic
        fun updateAdapter(binding: RecyclerviewLayoutBinding, fragment: CartPackagingChargesFragment, lines: List<Pair<PackagingChargeLine, Array<ShoppingCartLine>>>?) {
            fragment.packagingChargeLines = lines
            with(binding.recyclerView) {
                // The adapter is built only on the first call; later calls keep it and its row
                // overrides and only replace the items.
                if (adapter == null) {
                    adapter = object :
                        BoundListAdapter<CartPackagingChargeRowBinding, PackagingChargeLine>(
                            R.layout.cart_packaging_charge_row,
                            BR.packagingChargeLine,
                            lines!!.map { it.first }
                        ) {
                        override fun onRecycled(binding: CartPackagingChargeRowBinding) {
                            super.onRecycled(binding)
                            // Cancels the row's icon load and clears the image so a recycled row
                            // does not show another charge's icon.
                            Glide.with(appContext).clear(binding.iconImage)
                        }

                        override fun onBind(binding: CartPackagingChargeRowBinding, variable: PackagingChargeLine) {
                            super.onBind(binding, variable)
                            Glide.with(fragment).load(variable.imagePath)
                                .into(binding.iconImage)

                            // Open product page
                            binding.learnMoreLink.run {
                                // Without a category id the listener is cleared, so a reused row
                                // keeps no click target from the charge it showed before.
                                variable.learnMoreCategoryId?.let { categoryId ->
                                    setOnClickListener {
                                        SearchService.openCategory(fragment, categoryId)
                                    }
                                } ?: setOnClickListener(null)
                            }
                            // Joins titles of the cart lines paired with this charge; e.g. a
                            // charge paired with lines titled Box and Bag reads "Applied to Box,
                            // Bag". If a charge appears twice, toMap keeps the last pair.
                            binding.titleText.text = "Applied to ${
                                fragment.packagingChargeLines!!.toMap()[variable]?.joinToString(
                                    separator = ", ",
                                    transform = ShoppingCartLine::title
                                )
                            }"
                            binding.removeButton.setOnClickListener {
                                fragment.viewModel.removePackagingCharge(fragment, variable.id)
                            }
                        }
                    }
                } else {
                    (adapter as BoundListAdapter<CartPackagingChargeRowBinding, PackagingChargeLine>)
                        .updateItems(lines!!.map { it.first })
                }
            }
        }
    }
}
