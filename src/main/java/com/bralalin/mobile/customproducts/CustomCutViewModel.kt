/*
 * Loads the cuts related to a product and changes their cart lines: it adds one cut of a given
 * measurement, updates a cut's quantity, or removes the cut when the quantity is zero.
 * productDetails is lateinit, so it must be set before any method reads it. Replies come back
 * through an inline callback or through handler objects that are given this view model.
 * relatedCutsView is the same object as relatedCuts.
 */
package com.bralalin.mobile.customproducts

import android.view.View
import com.melverix.MelveRixViewModel
import com.melverix.livedata.NonOptionalLiveData
import core.bralalin.cart.CartManager
import core.bralalin.cart.CartService
import core.bralalin.cart.model.AddCartItem
import core.bralalin.products.model.ProductDetails
import core.bralalin.products.model.custom.CategoryCustomRequirement
import core.bralalin.products.model.custom.RelatedCut
import core.utils.http.Callback
import core.utils.http.CommExcepType
import core.utils.http.toCommExcepType
import core.utils.toList
import unnamed.CustomCutAdditionHandler
import unnamed.SwitchCallbackDispatcher

class CustomCutViewModel : MelveRixViewModel() {

    override fun usesSingleQueue() = true
    lateinit var productDetails: ProductDetails

    val relatedCuts = NonOptionalLiveData(emptyList<RelatedCut>())
    val relatedCutsView: NonOptionalLiveData<List<RelatedCut>> = relatedCuts

    fun loadRelatedCuts() {
        requestWithCallback(CartService.GetRelatedCuts(productDetails.itemId).toList(), object : Callback<List<RelatedCut>> {
            override fun onFail(e: Throwable): Boolean {
                // Only the general error type returns true; every other failure returns false.
                return e.toCommExcepType() == CommExcepType.GENERAL_ERROR
            }

            override fun handleResponse(response: List<RelatedCut>) {
                // Each successful reply replaces the whole list rather than merging into it.
                relatedCuts.value = response
            }

            override fun onCancel(): Boolean {
                // A cancellation always returns false.
                return false
            }
        })
    }

    /**
     * Adds one cut of [measurement] inches of [itemId] to the cart. The new cut shows in the list at
     * once, and the list is then loaded again.
     */
    fun addCustomCut(itemId: String, measurement: Double, view: View, requirement: CategoryCustomRequirement) {
        // The quantity is fixed at 1, and the measurement is sent only as custom properties built
        // by primaryMeasurementProperties.
        val cartItem = AddCartItem(
            itemId = itemId,
            cartLineType = productDetails.cartLineType,
            quantity = 1,
            factoryInstalledOptionsAvailable = false,
            customProperties = AddCartItem.primaryMeasurementProperties(measurement),
        )
        requestWithHandler(CartService.AddItemToCart(cartItem), CustomCutAdditionHandler(view, this, cartItem, 0))
    }

    fun updateCutQuantity(view: View, relatedCut: RelatedCut, props: Int) {
        // A value of 0 removes the line by its lineId instead of updating it to zero. Any other
        // value goes to the quantity update: for example, props 0 sends RemoveItem, while props 3
        // asks CartManager for an update to 3.
        if (props == 0) {
            val lineId = relatedCut.lineId
            requestWithHandler(CartService.RemoveItem(lineId), SwitchCallbackDispatcher(12, this, lineId))
            return
        }

        requestWithHandler(CartManager.updateQuantityRequest(relatedCut, relatedCut.lineId, props, productDetails.cartLineType), SwitchCallbackDispatcher(11, this, view))
    }
}
