/*
 * Acts as one click listener for many list cells. The caseId picks the branch, and the four Any?
 * slots (target, argument, provider, binding) are cast to that branch's types on each click.
 * Branches call a passed-in function, delegate to ProductDetailsFragment handlers, open or scroll
 * to a recommended product, toggle filter choices, or drop a selected payment method. Positions
 * come from an IndexProvider read at click time. A slot filled with the wrong type throws
 * ClassCastException only when the cell is tapped.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import com.bralalin.mobile.contentmanagement.ProductSliderAdapter
import com.bralalin.mobile.databinding.ContentSliderProductBinding
import com.bralalin.mobile.databinding.PdpCompareCellBinding
import com.bralalin.mobile.databinding.ProductAccessoriesCellBinding
import com.bralalin.mobile.databinding.SelectedPaymentMethodCellBinding
import com.bralalin.mobile.databinding.ToolboxProductRecommendationCellNewBinding
import com.bralalin.mobile.productcalculator.ProductRecommendationParentFragment
import com.bralalin.mobile.products.ProductDetailsFragment
import com.bralalin.mobile.products.model.onClickAction
import com.bralalin.mobile.products.service.ProductNavigationBuilder
import com.bralalin.mobile.search.features.SelectFilterOptionsFragment
import com.bralalin.mobile.wallet.features.authpurchaser.SelectPaymentMethodAdapter
import core.bralalin.products.model.Accessory
import core.bralalin.products.model.ProductAction
import core.bralalin.products.model.ProductActionable
import core.bralalin.products.model.ProductDetails
import core.bralalin.products.model.SliderProduct
import core.bralalin.search.model.FacetChoice
import core.bralalin.wallet.model.CreditCard

class ClickActionListener(
    val caseId: Int,
    val target: Any?,
    val argument: Any?,
    val provider: Any?,
    val binding: Any?,
) : View.OnClickListener {
    /**
     * Takes the IndexProvider in third place and stores it in provider, while argument stays in
     * argument and caseId moves to the end.
     */
    constructor(target: Any?, indexProvider: IndexProvider, argument: Any?, binding: Any?, caseId: Int) : this(caseId, target, argument, indexProvider, binding)

    override fun onClick(v: View) {
        val view = v
        when (caseId) {
            0 -> {
                val indexProvider = provider as IndexProvider
                // Calls the target function with argument, the current position and the binding,
                // and ignores what it returns.
                val viewBinding = binding as ViewDataBinding
                (target as Function3<Any?, Any?, ViewDataBinding, Any?>).invoke(argument, indexProvider.invoke(), viewBinding)
            }

            1 ->
                {
                    ProductDetailsFragment.onAccessoryClicked(
                        target as Accessory,
                        argument as ProductAction?,
                        provider as ProductDetailsFragment,
                        binding as ProductAccessoriesCellBinding,
                        view
                    )
                }

            2 ->
                {
                    ProductDetailsFragment.onCompareActionClicked(
                        target as ProductActionable,
                        argument as ProductAction?,
                        provider as ProductDetailsFragment,
                        binding as PdpCompareCellBinding,
                        view
                    )
                }

            3 -> {
                val productRecommendationParentFragment = target as ProductRecommendationParentFragment
                val indexProvider = provider as IndexProvider
                val itemName = argument as String
                val toolboxProductRecommendationCellNewBinding = binding as ToolboxProductRecommendationCellNewBinding
                // Only a tap on the cell that is already selected opens its product. A tap on any
                // other cell just scrolls the image scroller to that position.
                if (productRecommendationParentFragment.selectedItem == (indexProvider.invoke() as Number).toInt()) {
                    val pair: Pair<ProductDetails, Double>? = productRecommendationParentFragment.productMap[itemName]
                    // An item name missing from productMap makes the tap do nothing.
                    if (pair != null) {
                        val bundle = Bundle()
                        // The Double quantity is truncated, for example 2.9 is passed as 2.
                        bundle.putInt("Product Quantity", pair.second.toInt())
                        val imageView: ImageView = toolboxProductRecommendationCellNewBinding.image
                        bundle.putParcelable("ITEM", pair.first)
                        ProductNavigationBuilder.launchProductDetails(productRecommendationParentFragment, imageView, bundle)
                    }
                } else { // Smooth scroll to selected position
                    productRecommendationParentFragment.binding?.recommenationImageScroller?.smoothScrollToPosition((indexProvider.invoke() as Number).toInt())
                }
            }

            4 -> {
                val sliderProduct = target as SliderProduct
                val productAction = argument as ProductAction
                val productSliderAdapter = provider as ProductSliderAdapter
                val contentSliderProductBinding = binding as ContentSliderProductBinding
                val presenter = productSliderAdapter.presenter
                // After the action completes, DispatchFunction3 case 6 runs with this cell's
                // binding, product and adapter.
                sliderProduct.onClickAction(view, productAction, presenter, productSliderAdapter.viewModel, 1, onComplete = { DispatchFunction3(contentSliderProductBinding, sliderProduct, productSliderAdapter, 6)() })
            }

            5 ->
                {
                    val viewHolder = target as SelectFilterOptionsFragment.FilterViewHolder
                    val fragment = argument as SelectFilterOptionsFragment
                    val filterChoice = provider as FacetChoice
                    val viewBinding = binding as SelectFilterOptionsFragment.FilterOptionsAdapter
                    // The checkbox still shows its pre-click state, so a checked box means the tap
                    // removes the choice and an unchecked box means it adds it. The box is flipped
                    // at the end to match.
                    val isChecked = viewHolder.filterCheckBox.isChecked
                    if (isChecked) {
                        fragment.filterNames.remove(filterChoice.value)
                    } else {
                        if (fragment.isSingleSelection()) {
                            // In single-selection mode the earlier choice is replaced. For
                            // example, with filterNames holding A, tapping B removes A, adds B and
                            // refreshes A's row so its box clears.
                            val previousKey = fragment.filterNames.removeFirstOrNull()
                            // Throws if the tapped choice has no value, in both selection modes.
                            fragment.filterNames.add(filterChoice.value!!)
                            previousKey?.let { prevKey ->
                                val index = viewBinding.list.indexOfFirst { it.value == prevKey }
                                viewBinding.notifyItemChanged(index)
                            }
                        } else {
                            fragment.filterNames.add(filterChoice.value!!)
                        }
                    }
                    viewHolder.filterCheckBox.isChecked = !isChecked
                }

            else -> {
                // Deselects one payment method, keeping the adapter's selection flags, its
                // authorizedTenders list and the cell's checkbox in step.
                val adapter = target as SelectPaymentMethodAdapter
                val indexProvider = provider as IndexProvider
                val selectedPaymentMethodCellBinding = argument as SelectedPaymentMethodCellBinding
                val creditCard = binding as CreditCard
                adapter.selectedStates[(indexProvider.invoke() as Number).toInt()] = false
                // Removes only the last authorized tender with a matching creditTenderId, so
                // earlier entries for the same card stay in the list.
                adapter.authorizedTenders.remove(
                    adapter.authorizedTenders.lastOrNull { it.creditTenderId == creditCard.creditTenderId }
                )
                selectedPaymentMethodCellBinding.cardText.isChecked = false
                // The position is read again here, so the refreshed row is the one the
                // IndexProvider reports now.
                adapter.notifyItemChanged((indexProvider.invoke() as Number).toInt())
            }
        }
    }
}
