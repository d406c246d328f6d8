package com.bralalin.mobile.cart.fragment

import androidx.core.os.bundleOf
import com.melverix.BottomSheetFragment
import com.melverix.MelveRixViewModel
import com.melverix.livedata.RequestedLiveData
import com.melverix.livedata.SingleLiveEvent
import core.bralalin.cart.CartService
import core.bralalin.cart.model.CartItemIdentifier
import core.bralalin.cart.model.MapCartLine
import core.bralalin.cart.model.ShoppingCart
import core.utils.http.Callback
import core.utils.http.getStatusCode
import unnamed.MapCartItemsSupplier

class MapCartViewModel : MelveRixViewModel() {
    override fun usesSingleQueue() = true

    val lines: RequestedLiveData<List<MapCartLine>> by lazy { MapCartItemsSupplier() }

    val undoEvent by lazy { SingleLiveEvent<CartItemIdentifier>() }

    /**
     * remove an item from the cart
     */
    fun removeItem(presenterFragment: BottomSheetFragment, item: MapCartLine) {
        // The fragment manager is captured now, so the callback does not reach back through the
        // sheet after it may have closed.
        val requesterFragment = presenterFragment.parentFragmentManager
        requestWithCallback(
            CartService.RemoveItem(item.id),
            object : Callback<ShoppingCart> {
                override fun handleResponse(response: ShoppingCart) {
                    requesterFragment.f0(
                        bundleOf("reload_cart" to response),
                        "reload_cart"
                    )
                    // The removed line is dropped from the local list instead of reloading the
                    // whole list.
                    lines.value = lines.value?.filter { it.id != item.id }
                    // undo
                    val undoLineItem = response.getUndoItem(item) ?: return
                    // When no lines remain, the undo item goes up under "undo_line" rather than
                    // through undoEvent.
                    if (lines.value.isNullOrEmpty()) {
                        // no more items in the cart
                        requesterFragment.f0(
                            bundleOf("undo_line" to undoLineItem),
                            "undo_line"
                        )
                    } else {
                        undoEvent.value = undoLineItem
                    }
                }

                // A 409 reloads the lines and returns true to mark the failure handled. Every
                // other failure returns false.
                override fun onFail(e: Throwable) = if (e.getStatusCode() == 409) {
                    lines.load()
                    true
                } else false

            }
        )
    }

    /**
     * update an item quantity
     */
    fun updateItemQuantity(presenterFragment: BottomSheetFragment, item: MapCartLine, newQuantity: Int) {
        // A quantity of zero is treated as a removal.
        if (newQuantity == 0) {
            removeItem(presenterFragment, item)
            return
        }
        val oldQuantity = item.quantity
        // An unchanged quantity sends no request.
        if (newQuantity == oldQuantity) return
        val requesterFragment = presenterFragment.parentFragmentManager
        requestWithCallback(
            CartService.UpdateQuantity(
                cartItemId = item.itemId,
                lineItemId = item.id,
                quantity = newQuantity
            ),
            object : Callback<ShoppingCart> {
                override fun handleResponse(response: ShoppingCart) {
                    requesterFragment.f0(
                        bundleOf("reload_cart" to response),
                        "reload_cart"
                    )
                    lines.load()
                }

                override fun onFail(e: Throwable) = if (e.getStatusCode() == 409) {
                    lines.load()
                    true
                } else {
                    // reset the quantity
                    item.quantity = oldQuantity
                    false
                }
            }
        )
        // assume success
        item.quantity = newQuantity
    }
}
