/*
 * Binds an index and a target object into one-argument callbacks; actionCode picks the branch and
 * fixes how target and p0 are cast. The two constructors take the same three values with index and
 * target swapped, and both leave the same state. The branches set an item quantity from a Bundle,
 * bind a cart preview cell, apply search results, bind the checkout rows of a ShippingAdapter, or
 * insert a collection into a list.
 */
package unnamed

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.bralalin.mobile.cart.adapter.CartPreviewAdapter
import com.bralalin.mobile.checkout.bindCheckoutLines
import com.bralalin.mobile.checkout.adapter.ShippingAdapter
import com.bralalin.mobile.checkout.adapter.ShippingAddOnAdapter
import com.bralalin.mobile.databinding.CheckoutFullSummaryBinding
import com.bralalin.mobile.databinding.CheckoutPickupGroupBinding
import com.bralalin.mobile.databinding.CheckoutShippingGroupBinding
import com.bralalin.mobile.databinding.ProductPreviewImageCellBinding
import com.bralalin.mobile.mylists.features.manage.AddItemToListsFragment
import com.bralalin.mobile.search.features.SearchBaseViewModel
import com.bralalin.mobile.view.setupRecyclerView
import core.bralalin.checkout.model.ShippingGroup
import core.bralalin.search.model.SearchResults

class MultiCaseAction : Function1<Any?, Any?> {
    val actionCode: Int
    val index: Int
    val target: Any?

    constructor(index: Int, target: Any?, actionCode: Int) {
        this.actionCode = actionCode
        this.index = index
        this.target = target
    }

    override fun invoke(p0: Any?): Any? {
        when (actionCode) {
            // Reads the quantity stored under "qty"; Bundle.getInt gives 0 when the key is
            // missing. index selects which item gets the quantity.
            0 -> {
                (target as AddItemToListsFragment).viewModel.setItemQuantity(index, (p0 as Bundle).getInt("qty"))
                return Unit
            }
            1 -> {
                // index must lie within adapter.products, or the lookup throws.
                val adapter = target as CartPreviewAdapter
                (p0 as ProductPreviewImageCellBinding).product = adapter.products[index]
                return Unit
            }
            2 -> {
                val model = target as SearchBaseViewModel<*>
                val results = p0 as SearchResults?
                if (results != null) {
                    // A null result leaves the model untouched. Index 1 replaces the results and
                    // any other index appends them; for example, index 2 calls appendResults.
                    if (index == 1) {
                        model.updateResults(results)
                    } else {
                        model.appendResults(results)
                    }
                }

                return Unit
            }
            3 -> {
                val adp = target as ShippingAdapter
                val vm = adp.viewModel
                val fragment = adp.fragment
                // p0 is the row binding. Its type is tested in the order shipping, pickup, then
                // summary, and the first match decides what gets bound.
                val binding = p0 as ViewDataBinding
                val shippingBinding = binding as? CheckoutShippingGroupBinding

                if (shippingBinding !== null) {
                    // The group at index must be a ShippingGroup, or the cast throws.
                    val group = adp.form.groups[index] as ShippingGroup
                    val addOnsList = shippingBinding.addOnsList
                    val recycler = shippingBinding.itemsList

                    shippingBinding.run {
                        shippingGroup = group
                        shippingLines = adp.form.shippingAddresses
                        setExpanded(adp.servicesDecided)

                        // Six click targets each get a ShippingGroupClickListener with codes 0 to
                        // 5. The adapter comes first for codes 0, 2 and 3, and the group comes
                        // first for codes 1, 4 and 5.
                        headerLayout.setOnClickListener(ShippingGroupClickListener(
                            adp,
                            group,
                            0
                        ))
                        actionButton.setOnClickListener(ShippingGroupClickListener(
                            group,
                            adp,
                            1
                        ))
                        iconView.setImageResource(group.shippingIcon.drawableResId)
                        selectCheckBox.setOnClickListener(ShippingGroupClickListener(
                            adp,
                            group,
                            2
                        ))

                        recycler.bindCheckoutLines(
                            group.lines,
                            fragment,
                            vm
                        )

                        // Both lists are set up after the item lines are bound, and the add-on
                        // adapter is attached after that setup.
                        recycler.setupRecyclerView()
                        addOnsList.setupRecyclerView()

                        addOnsList.adapter = ShippingAddOnAdapter(
                            adp,
                            group,
                            group.shippingAddOns
                        )

                        expandButton.setOnClickListener(ShippingGroupClickListener(
                            adp,
                            group,
                            3
                        ))
                        titleText.setOnClickListener(ShippingGroupClickListener(
                            group,
                            adp,
                            4
                        ))
                        detailsLayout.setOnClickListener(ShippingGroupClickListener(
                            group,
                            adp,
                            5
                        ))
                    }
                } else {
                    // A pickup row gets only its group and lines, and a click on its root goes to
                    // ClickDispatcher(adp, 20).
                    val pickupBinding = binding as? CheckoutPickupGroupBinding
                    if (pickupBinding !== null) {
                        pickupBinding.setShippingGroup(adp.form.groups[index] as ShippingGroup)
                        pickupBinding.cellList.bindCheckoutLines(
                            (adp.form.groups[index] as ShippingGroup).lines,
                            fragment,
                            vm
                        )
                        pickupBinding.rootContainer.setOnClickListener(ClickDispatcher(adp, 20))
                    } else {
                        // Any binding other than these three is ignored, and the branch returns
                        // Unit early.
                        val summaryBinding = binding as? CheckoutFullSummaryBinding ?: return Unit
                        summaryBinding.setPaymentSummary(adp.form.orderSummary)
                    }
                }

                return Unit
            }
            else -> {
                // This is the fallback for every other code: target's elements are inserted into
                // p0 at index. The branch returns addAll's Boolean rather than Unit, which is
                // false for an empty collection. For example, [a, b] with index 1 and target [x,
                // y] becomes [a, x, y, b]. An index below 0 or above the size throws.
                val list = p0 as MutableList<Any?>

                return list.addAll(index, target as Collection<Any?>)
            }
        }
    }

    /**
     * Mirrors the first constructor with target and index in swapped order; the fields end up
     * identical.
     */
    constructor(target: Any?, index: Int, actionCode: Int) {
        this.actionCode = actionCode
        this.target = target
        this.index = index
    }
}
