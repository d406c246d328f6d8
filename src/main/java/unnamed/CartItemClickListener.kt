/*
 * Routes a click on one cart line to a cart action, chosen by the caseId fixed at construction:
 * custom selections, factory-direct shipping, protection plans, quantity changes, removal, or the
 * component list. Dialogs go through the adapter's presenter and cart changes through its
 * cartViewModel, so the listener keeps no state of its own beyond the line and adapter it was
 * built with.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.bralalin.mobile.cart.adapter.CartAdapter
import com.bralalin.mobile.cart.fragment.CustomSelectionsFragment
import com.bralalin.mobile.cart.fragment.UpdateProtectionPlanFragment
import com.bralalin.mobile.cart.formatLineDisplayValues
import com.melverix.RequestService
import com.melverix.showSafely
import com.melverix.showWhenLifecycleReady
import core.bralalin.MR
import core.bralalin.cart.model.GetItType
import core.bralalin.cart.model.ShoppingCart
import core.bralalin.cart.model.ShoppingCartLine
import core.utils.getAppContext
import core.utils.toArrayListOrEmpty
import dev.icerock.moko.resources.format

class CartItemClickListener(
    @JvmField val adapter: CartAdapter,
    @JvmField val line: ShoppingCartLine,
    @JvmField val caseId: Int,
) : View.OnClickListener {
    /**
     * Does the same as the primary constructor with the first two arguments swapped, so call sites
     * may pass the line first.
     */
    constructor(line: ShoppingCartLine, adapter: CartAdapter, caseId: Int) : this(adapter, line, caseId)

    override fun onClick(it: View) {
        when (caseId) {
            0 -> showSafely(
                CustomSelectionsFragment().apply { arguments = bundleOf("PROPERTIES" to line.formatLineDisplayValues()) },
                adapter.presenter.dialogFragmentManager
            )

            1 -> adapter.cartViewModel.updateItemShipping(line, GetItType.FACTORY_DIRECT, adapter.groupId)

            // Lines flagged to list protection plans show their components instead. Otherwise the
            // plan picker opens with the line's plans under the tag EPP and reports back through
            // CartItemActionCallback case 1.
            6 -> if (line.seeListProtectionPlans) adapter.showComponents(line) else {
                showWhenLifecycleReady(
                    UpdateProtectionPlanFragment().apply {
                        arguments = Bundle().apply { putParcelableArrayList("plans", line.protectionPlans.toArrayListOrEmpty()) }
                    },
                    adapter.presenter,
                    "EPP",
                    CartItemActionCallback(adapter, line, 1)
                )
            }

            5 -> adapter.showQuantityDialog(line)

            4 -> {
                val cart = adapter.cartViewModel
                if (line.isComponent) {
                    // this is a component, do we need to prompt if this will remove the entire project?
                    val parent = requireNotNull<ShoppingCart>(cart.alsoShoppedCart.value).findParentByComponent(line)
                    if (parent != null) {
                        // removing a component of a project asks for confirmation first
                        val builder = adapter.presenter.makeDialog(
                            2132017476,
                            MR.strings.there_are_components_on_the.format(parent.shorthandComponentRollupTitle).toString(
                                getAppContext()
                            )
                        )
                        builder.setPositiveWithCancel(2132017480)
                        // DeliveryDateListener case 2 handles the dialog's answer. The return
                        // skips the direct removal, so nothing is removed before the user
                        // confirms.
                        builder.show(DeliveryDateListener(2, adapter, line))
                        return
                    }
                }
                // no parent project, so no prompt is needed
                cart.removeItem(line)
            }

            // While a request is in flight, the quantity dialog opens instead of a plus-one
            // change. For example, quantity 3 becomes 4 only when requesting is false or has no
            // value.
            2 -> if (RequestService.requesting.value == true) {
                adapter.showQuantityDialog(line)
            } else {
                adapter.cartViewModel.setItemQuantity(line, line.quantity + 1)
            }

            3 -> if (RequestService.requesting.value == true) {
                adapter.showQuantityDialog(line)
            } else {
                // Works like the increment case but subtracts one, so a quantity of 1 is sent as
                // 0.
                adapter.cartViewModel.setItemQuantity(line, line.quantity - 1)
            }

            else -> adapter.showComponents(line)
        }
    }
}
