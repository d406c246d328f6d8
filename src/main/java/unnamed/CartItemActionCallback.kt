/*
 * Routes one cart line's UI results either to the cart view model or to new screens, and the mode
 * integer picks the branch. Each branch casts the incoming value to the type it expects: a Bundle,
 * a CustomRequirement or a View. A caller must therefore pair the mode with matching data, or the
 * cast throws. The cart adapter supplies the view model, the presenter and the group id that the
 * branches share.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.bralalin.mobile.cart.RemoveItemCallback
import com.bralalin.mobile.cart.UpdateItemEppCallback
import com.bralalin.mobile.cart.adapter.CartAdapter
import com.bralalin.mobile.customproducts.CustomProductMeasurementFragment
import com.bralalin.mobile.mylists.features.manage.AddItemToListsFragment
import com.bralalin.mobile.store.features.locator.SelectStoreFragment
import com.melverix.showWhenLifecycleReady
import core.bralalin.cart.CartService
import core.bralalin.cart.model.GetItType
import core.bralalin.cart.model.ProtectionPlan
import core.bralalin.cart.model.ShoppingCartLine
import core.bralalin.products.model.custom.CategoryCustomRequirement
import core.bralalin.products.model.custom.CustomRequirement
import core.bralalin.store.StoreManager

/**
 * The mode picks the branch in invoke: 0 sets the quantity, 1 sets the protection plan, 2 opens
 * custom measurements, 3 removes the line after adding it to lists, 4 sets the shipping type, and
 * any other value shows the line's components.
 */
class CartItemActionCallback(
    @JvmField val cartAdapter: CartAdapter,
    @JvmField val cartLine: ShoppingCartLine,
    @JvmField val mode: Int
) : (Any?) -> Unit {

    /**
     * Mode 2 is fixed here, so a callback built this way always opens the custom measurement
     * screen.
     */
    constructor(cartLine: ShoppingCartLine, cartAdapter: CartAdapter) : this(cartAdapter, cartLine, 2)

    override fun invoke(data: Any?) {
        when (mode) {
            0 -> {
                val bundle = data as Bundle
                // The quantity is read from the "qty" key, and a missing key yields 0.
                cartAdapter.cartViewModel.setItemQuantity(cartLine, bundle.getInt("qty"))
            }
            1 -> {
                val bundle = data as Bundle
                val plan = BundleCompat.getParcelable(bundle, "plans", ProtectionPlan::class.java)
                if (plan != null) {
                    // A plan flagged as see-list only opens the line's components and sends no
                    // request.
                    if (plan.isSeeList()) cartAdapter.showComponents(cartLine) else {
                        val viewModel = cartAdapter.cartViewModel
                        val newSku = plan.sku
                        val oldSku = cartLine.selectedProtectionPlanSku
                        // Picking the plan that is already selected sends nothing.
                        if (newSku != oldSku) {
                            val itemId = requireNotNull(cartLine.id)
                            viewModel.requestWithCallback(CartService.UpdateEPP(itemId, newSku), UpdateItemEppCallback(viewModel, cartLine, oldSku))
                            // The new sku is stored on the line here, and the old one is handed to
                            // UpdateItemEppCallback. updatedItemIds then holds only this line's
                            // id.
                            cartLine.selectedProtectionPlanSku = newSku
                            viewModel.updatedItemIds.value = listOf(cartLine.id)
                        }
                    }
                }
            }
            2 -> {
                val requirement = data as CustomRequirement
                val fragment = CustomProductMeasurementFragment()
                // The measurement screen gets the line's item, variation, quantity and chosen
                // get-it type name. The type entry is null when no type is selected.
                fragment.arguments = bundleOf(
                    "ITEM_ID" to cartLine.itemId,
                    "variation" to cartLine.cartProduct.variation,
                    "requirement" to CategoryCustomRequirement(cartLine, requirement),
                    "LINE ITEM ID" to cartLine.id,
                    "Product Quantity" to cartLine.quantity,
                    "GET_IT_TYPE" to cartLine.selectGetItOption.selectedGetItType?.name
                )
                fragment.showWhenLifecycleReady(cartAdapter.presenter, "custom", LambdaDispatcher(cartAdapter, 14))
            }
            3 -> {
                val removeBundle = data as Bundle
                val viewModel = cartAdapter.cartViewModel
                val itemId = cartLine.id
                // The remove request uses only the line id. The bundle is only passed on to
                // showAddedToListsResult.
                viewModel.requestWithCallback(CartService.RemoveItem(itemId), RemoveItemCallback(viewModel, false, cartLine))
                AddItemToListsFragment.showAddedToListsResult(removeBundle, cartAdapter.presenter)
            }
            4 -> {
                val bundle = data as Bundle
                // The "shipping" value is an ordinal of GetItType.entries; for example, 1 picks
                // the second entry. A missing key gives -1, which takeIf turns into null, so
                // nothing changes.
                val position = bundle.getInt("shipping", -1).takeIf { it >= 0 }
                position?.let { index ->
                    val deliveryType = GetItType.entries[index]
                    cartAdapter.cartViewModel.updateItemShipping(cartLine, deliveryType, cartAdapter.groupId)
                    // A non-delivery type with no store chosen also opens store selection, after
                    // the shipping update has been sent.
                    if (!deliveryType.delivery && !StoreManager.isStoreSelected()) {
                        cartAdapter.presenter.startPresenter(SelectStoreFragment::class.java, null)
                    }
                }
            }
            else -> {
                data as View
                // The View cast only checks the type; this branch then shows the line's
                // components.
                cartAdapter.showComponents(cartLine)
            }
        }
    }
}
