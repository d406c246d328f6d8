/*
 * Holds the lines of a map cart and sends remove, quantity and re-add requests through
 * CartService. Each success hands the returned ShoppingCart to the caller's fragment manager as a
 * "reload_cart" result, then either edits lines in place or reloads them; a 409 failure triggers a
 * reload. Removal also yields an undo item, through undoEvent while lines remain or as an
 * "undo_line" result once the list is empty, and reAddItemToCart sends that item's undoLine back.
 */
package com.bralalin.mobile.cart.fragment

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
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

    /**
     * Loaded lazily from MapCartItemsSupplier; every request below edits or reloads this same
     * LiveData.
     */
    val lines: RequestedLiveData<List<MapCartLine>> by lazy { MapCartItemsSupplier(this, 0).invoke() as RequestedLiveData<List<MapCartLine>> }

    /**
     * Set after a removal that leaves lines and yields an undo item.
     */
    val undoEvent by lazy { SingleLiveEvent<CartItemIdentifier>() }

    /**
     * remove an item from the cart
     */
    fun removeItem(presenterFragment: BottomSheetFragment, item: MapCartLine) {
        // Captured before the request; the callbacks post their results to this manager.
        val requesterFragment = presenterFragment.parentFragmentManager
        requestWithCallback(
            CartService.RemoveItem(item.id),
            object : Callback<ShoppingCart> {
                override fun handleResponse(response: ShoppingCart) {
                    requesterFragment.setFragmentResult(
                        "reload_cart",
                        bundleOf("reload_cart" to response)
                    )
                    // Drops the removed line locally instead of reloading; a null list becomes
                    // empty.
                    lines.value = lines.value?.filter { it.id != item.id }.orEmpty()
                    // undo
                    val undoLineItem = response.getUndoItem(item) ?: return
                    // With no lines left, the undo goes to the parent as a fragment result instead
                    // of undoEvent.
                    if (lines.value.isNullOrEmpty()) {
                        // no more items in the cart
                        requesterFragment.setFragmentResult(
                            "undo_line",
                            bundleOf("undo_line" to undoLineItem)
                        )
                    } else {
                        undoEvent.value = undoLineItem
                    }
                }

                // Only a 409 reloads the lines and returns true; every other error returns false.
                override fun onFail(e: Throwable) = if (e.getStatusCode() == 409) {
                    lines.load()
                    true
                } else false

                override fun onCancel() = false
            }
        )
    }

    /**
     * update an item quantity
     */
    fun updateItemQuantity(presenterFragment: BottomSheetFragment, item: MapCartLine, newQuantity: Int) {
        // A quantity of zero is sent as a removal, with its undo handling.
        if (newQuantity == 0) {
            removeItem(presenterFragment, item)
            return
        }
        // Kept so a failed update can put the old value back.
        val oldQuantity = item.quantity
        if (newQuantity == oldQuantity) return
        val requesterFragment = presenterFragment.parentFragmentManager
        requestWithCallback(
            CartService.UpdateQuantity(
                cartKey = item.itemId,
                lineId = item.id,
                quantity = newQuantity
            ),
            object : Callback<ShoppingCart> {
                override fun handleResponse(response: ShoppingCart) {
                    requesterFragment.setFragmentResult(
                        "reload_cart",
                        bundleOf("reload_cart" to response)
                    )
                    // Lines are fetched again instead of being edited locally.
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

                override fun onCancel() = false
            }
        )
        // assume success
        item.quantity = newQuantity
    }

    /**
     * Puts a removed line back: the cart screen is told to reload and the lines load again.
     */
    fun reAddItemToCart(requesterFragment: FragmentManager, view: View, item: CartItemIdentifier) {
        requestWithCallback(CartService.ReAddItemToCart(item.undoLine), object : Callback<ShoppingCart> {
            override fun handleResponse(response: ShoppingCart) {
                requesterFragment.setFragmentResult("reload_cart", bundleOf("reload_cart" to response))
                lines.load()
            }

            override fun onCancel() = false
        })
    }
}
