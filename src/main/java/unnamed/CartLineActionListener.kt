package unnamed

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.bralalin.mobile.cart.UpdateItemEppCallback
import com.bralalin.mobile.cart.adapter.CartAdapter
import com.bralalin.mobile.cart.formatLineDisplayValues
import com.bralalin.mobile.cart.fragment.CustomSelectionsFragment
import com.bralalin.mobile.cart.fragment.UpdateProtectionPlanFragment
import com.bralalin.mobile.cart.fragment.UpdateShippingFragment
import com.bralalin.mobile.products.service.ProductNavigationBuilder
import com.bralalin.mobile.search.service.SearchService
import com.melverix.showWhenLifecycleReady
import core.bralalin.cart.CartService
import core.bralalin.cart.model.ShoppingCartLine

/**
 * The buttons of a cart line (the cart's counterpart of the saved lines' CartLineClickListener):
 * 0 shows all of the line's messages, 1 asks for a quantity, 2 and 3 take one off or add one,
 * 4 deletes the line, 5 removes its protection plan, 6 picks a protection plan, 7 picks how the
 * line is got, 8 opens the product to complete the look.
 */
class CartLineActionListener(
    @JvmField val adapter: CartAdapter,
    @JvmField val line: ShoppingCartLine,
    @JvmField val type: Int
) : View.OnClickListener {

    constructor(line: ShoppingCartLine, adapter: CartAdapter, type: Int) : this(adapter, line, type)

    override fun onClick(view: View?) {
        val viewModel = adapter.cartViewModel
        when (type) {
            0 -> CustomSelectionsFragment().apply {
                arguments = bundleOf("PROPERTIES" to line.formatLineDisplayValues())
            }.showWhenLifecycleReady(adapter.presenter, "PROPERTIES")
            1 -> adapter.showQuantityDialog(line)
            2 -> viewModel.setItemQuantity(line, line.quantity - 1)
            3 -> viewModel.setItemQuantity(line, line.quantity + 1)
            // Quantity 0 removes the line and offers the undo.
            4 -> viewModel.setItemQuantity(line, 0)
            5 -> {
                val oldSku = line.selectedProtectionPlanSku ?: return
                viewModel.requestWithCallback(CartService.UpdateEPP(line.id, null), UpdateItemEppCallback(viewModel, line, oldSku))
                line.selectedProtectionPlanSku = null
                viewModel.updatedItemIds.value = listOf(line.id)
            }
            6 -> UpdateProtectionPlanFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(UpdateProtectionPlanFragment.PROTECTION_PLANS, ArrayList(line.protectionPlans))
                }
            }.showWhenLifecycleReady(adapter.presenter, "EPP", CartItemActionCallback(adapter, line, 1))
            7 -> UpdateShippingFragment().apply {
                arguments = Bundle().apply { putParcelable("shipping", line.selectGetItOption) }
            }.showWhenLifecycleReady(adapter.presenter, "shipping", CartItemActionCallback(adapter, line, 4))
            else -> SearchService.openProduct(line.itemId, ProductNavigationBuilder(adapter.presenter, false))
        }
    }
}
