/*
 * Keeps the cart screen's state in LiveData, most of it derived from the cart holder, and sends
 * the requests that change the cart. Cart responses from the inline callbacks here and from the
 * separate callback classes land in updateCart. updateCart decides whether the delivery estimate
 * is cleared or reloaded and, when the product count moves, refreshes the also-shopped
 * suggestions. A 409 failure on a removal, quantity or shipping change calls resetCart, which
 * refetches the whole cart through loadCartItems and so reaches updateCart again.
 */
package com.bralalin.mobile.cart

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.bralalin.mobile.products.service.ProductNavigationBuilder
import com.bralalin.mobile.search.service.SearchService
import com.melverix.MelveRixViewModel
import com.melverix.PresenterFragment
import com.melverix.RequestService
import com.melverix.livedata.NonOptionalLiveData
import com.melverix.livedata.SingleLiveEvent
import core.bralalin.account.AccountManager
import core.bralalin.account.model.AccountAddress
import core.bralalin.cart.CartManager
import core.bralalin.cart.CartService
import core.bralalin.cart.SavedForLaterService
import core.bralalin.cart.model.CartItemIdentifier
import core.bralalin.cart.model.CartSummary
import core.bralalin.cart.model.DeliveryEstimateResponse
import core.bralalin.cart.model.GetItType
import core.bralalin.cart.model.PackagingChargeLine
import core.bralalin.cart.model.SavedForLaterLine
import core.bralalin.cart.model.ShoppingCart
import core.bralalin.cart.model.ShoppingCartLine
import core.bralalin.products.ProductService
import core.bralalin.products.model.ImageSize
import core.bralalin.products.model.ProductDetails
import core.bralalin.products.model.SliderProduct
import core.bralalin.search.SearchAndSuggestService
import core.bralalin.utils.DevicePreferences
import core.bralalin.utils.qubit.model.QBBasket
import core.bralalin.utils.qubit.model.QBBasketItem
import core.bralalin.utils.qubit.model.QBBasketSummary
import core.bralalin.utils.qubit.model.QBPrice
import core.bralalin.utils.qubit.model.QBProduct
import core.bralalin.utils.qubit.qubitLogger
import core.bralalin.utils.updateutils.FeatureFlagName
import core.utils.http.Callback
import core.utils.http.CommExcepType
import core.utils.http.Request
import core.utils.http.getStatusCode
import core.utils.http.json
import core.utils.http.toCommExcepType
import core.utils.toList
import unnamed.CartAppBarExpander
import unnamed.CartDataSetter
import unnamed.LambdaSwitch

class CartViewModel : MelveRixViewModel() {
    /**
     * Read once when the view model is created; an absent store id is held as an empty string
     * instead of null.
     */
    var storeId = DevicePreferences.storeId.orEmpty()
    /**
     * Snapshot of the preferred address taken at construction; while it is null, loadDeliveryRates
     * only clears the estimate and sends nothing.
     */
    var accountAddress: AccountAddress? = AccountManager.preferredAddress

    val cartItems by lazy { NonOptionalLiveData<List<ProductDetails>>(emptyList()) }
    val cart = MutableLiveData<ShoppingCart?>()
    /**
     * Emits only when the cart differs from its previous value, so assigning an equal cart again
     * does not re-notify; updateCart reads it to build the also-shopped request.
     */
    val alsoShoppedCart: LiveData<ShoppingCart?> by lazy { cart.distinctUntilChanged() }
    val alsoShopped by lazy { NonOptionalLiveData<List<SliderProduct>>(emptyList()) }
    /**
     * Ids of lines whose shown values were changed locally, so just those rows redraw; set by
     * optimistic quantity edits, their rollbacks and UpdateItemEppCallback.
     */
    val updatedItemIds by lazy { SingleLiveEvent<List<String>>() }
    val pickupPromotion: LiveData<CartSummary?> by lazy { cart.map { it?.summary } }
    /**
     * Pairs each packaging charge with the cart lines it applies to; a null cart gives an empty
     * list.
     */
    val deliveryRates: LiveData<List<Pair<PackagingChargeLine, Array<ShoppingCartLine>>>> by lazy { cart.map { it?.getPackagingChargeDictionary().orEmpty() } }
    val deliveryEstimate by lazy { MutableLiveData<DeliveryEstimateResponse?>(null) }
    val alsoShoppedItems: LiveData<DeliveryEstimateResponse?> by lazy { deliveryEstimate }
    val packagingOptOut by lazy { MutableLiveData(false) }
    /**
     * Emitted after a line is removed through setItemQuantity with zero, when the returned cart
     * can build an undo entry for it.
     */
    val undoItemEvent by lazy { SingleLiveEvent<CartItemIdentifier>() }

    /**
     * Clears the estimate first, so no stale rates stay visible even when the address is missing.
     * With no expander, as when updateCart calls it, the response goes to CartDataSetter. With an
     * expander, the response is stored here and the expander runs only when the response has
     * rates.
     */
    fun loadDeliveryRates(expander: CartAppBarExpander?) {
        this.deliveryEstimate.value = null
        val address = accountAddress ?: return
        val request: Request<DeliveryEstimateResponse> = CartService.GetDeliveryRatesForAddress(address)
        if (expander == null) {
            request uponResponse CartDataSetter(this, 0)
        } else {
            request.ocwr {
                deliveryEstimate.value = it
                if (!it.noRates) {
                    expander.invoke()
                }
            }
        }
    }

    fun updateCart(shoppingCart: ShoppingCart) {
        // A missing previous cart counts as zero products: a first cart with 3 products counts as
        // a change and fetches suggestions, while a first empty cart does not.
        val didProductCountChange = (cart.value?.productCount ?: 0) != shoppingCart.productCount
        // Compares against the previous cart, so it must run before the assignment below. With the
        // new-checkout flag, the estimate is dropped only when delivery changed, and reloaded
        // without an expander when the cart asks for auto rating. Without the flag it is always
        // dropped.
        if (FeatureFlagName.enableNewCheckout.isEnabled()) {
            if (shoppingCart.didDeliveryChange(cart.value)) {
                deliveryEstimate.value = null
                if (shoppingCart.shouldAutoRate) this.loadDeliveryRates(null)
            }
        } else {
            deliveryEstimate.value = null
        }

        cart.value = shoppingCart

        // With an unchanged product count, the suggestions and their request are skipped.
        if (!didProductCountChange) return

        // Drop suggestions that are already in the cart
        val newAlsoShopped = alsoShopped.value.filter { alsoShopped ->
            shoppingCart.allProducts.none { product -> alsoShopped.itemId == product.itemId }
        }
        alsoShopped.value = newAlsoShopped

        // Read from the distinct-until-changed view of cart; when it holds no cart, the
        // suggestions are emptied and no request is sent.
        val currentCart = alsoShoppedCart.value
        if (currentCart == null) {
            alsoShopped.value = emptyList()
            return
        }
        (if (FeatureFlagName.enableSASSRecommendations.isEnabled()) {
            SearchAndSuggestService.GetAlsoShopped(currentCart).toList()
        } else {
            ProductService.GetAlsoShopped(currentCart).toList()
        }).uponResponse(CartDataSetter(this, 1))
    }

    /** The cart's saved-for-later lines, in their display order. */
    val selectIsPackageDetailsOptedOut: LiveData<List<SavedForLaterLine>> by lazy { cart.map { it?.sortedSavedLines.orEmpty() } }

    /** Opens the product page of a saved line on the screen in front. */
    fun navigateToProductDetails(line: SavedForLaterLine) {
        // With no activity in front there is nothing to navigate from, so the tap is ignored.
        val navigator = RequestService.topActivity ?: return
        SearchService.loadItemById(line.itemId, ProductNavigationBuilder(navigator))
    }

    /** Moves a saved line back into the cart. */
    fun onCartClickedFromSaveForLater(line: SavedForLaterLine) {
        sendRequest(SavedForLaterService.MoveSavedForLaterItemsToCart(line)) { updateCart(it) }
    }

    /** Opts the cart out of one packaging charge (the sheet of [fragment] lists them). */
    fun removePackagingCharge(fragment: PresenterFragment, chargeId: String) {
        // Sends only the single given charge id; the returned cart reaches updateCart through
        // OptOutOfPackagingChargeCallback.
        sendRequest(CartService.DeleteOptionalPackagingCharge(listOf(chargeId)), OptOutOfPackagingChargeCallback(this))
    }

    /**
     * Drops the line from a local copy of the cart before the request is sent, so the row
     * disappears at once; the server response goes to LambdaSwitch.
     */
    fun removeSavedForLater(savedForLaterLine: SavedForLaterLine) {
        cart.value = cart.value?.makeCopyWithRemovedSavedForLaterLine(savedForLaterLine)
        SavedForLaterService.RemoveSavedForLaterItems(
            listOf(
                savedForLaterLine.itemId
            )
        ).ocwr(LambdaSwitch(25))
    }

    /**
     * Zero removes the line. Any other value that differs from the current quantity is sent as an
     * update, and an equal value sends nothing.
     */
    fun setItemQuantity(item: ShoppingCartLine, quantity: Int) {
        if (quantity == 0) {
            CartService.RemoveItem(item.id) uponCallback object : Callback<ShoppingCart> {
                val showUndo = true
                override fun onFail(e: Throwable): Boolean {
                    // A 409 refetches the whole cart and returns true; other failures return false
                    // and leave local state as it is.
                    if (e.getStatusCode() != 409) return false
                    resetCart()
                    return true
                }

                override fun handleResponse(cart: ShoppingCart) {
                    updateCart(cart)
                    if (!showUndo) return
                    // Runs after updateCart, so observers of the undo event already see the cart
                    // without the line.
                    val undoItem = cart.getUndoItem(item)
                    if (undoItem != null) {
                        undoItemEvent.value = undoItem
                    }
                }

                override fun onCancel() = false
            }
        } else if (quantity != item.quantity) {
            // Captured before the optimistic write below, so a failed request can restore it.
            val oldQuantity = item.quantity
            CartService.UpdateQuantity(
                item.itemId, item.id, quantity
            ) uponCallback object : Callback<ShoppingCart> {
                override fun onFail(e: Throwable): Boolean {
                    when (e.getStatusCode()) {
                        409 -> {
                            resetCart()
                            return true
                        }
                        else -> {
                            // Rolls back the optimistic change: a line raised from 2 to 5 shows 5
                            // at once and returns to 2 if the server fails with anything but 409.
                            item.quantity = oldQuantity
                            updatedItemIds.value = listOf(item.id)
                            return false
                        }
                    }
                }

                override fun handleResponse(cart: ShoppingCart) {
                    updateCart(cart)
                }

                override fun onCancel() = false
            }
            // The new quantity is written into the line and announced right after the request is
            // dispatched, before any response arrives.
            item.quantity = quantity
            updatedItemIds.value = listOf(item.id)
        }
    }

    /**
     * Sends one shipping change for a plain line, or for all components of a rollup, and skips the
     * request when the target option is already selected.
     */
    fun updateItemShipping(
        item: ShoppingCartLine, newShipping: GetItType, groupId: String,
    ) {
        val shipping: CartService.UpdateShipping
        if (item.isComponentRollup) {
            // A rollup needs the current cart to find its components; without one this throws.
            val cart = this.cart.value ?: throw IllegalArgumentException("Required value was null.")
            val components = cart.getChildComponents(item.id, groupId)
            // Nothing is sent if even one component already uses the new option; otherwise every
            // component id goes into one request.
            if (components.any { it.selectedShippingOption == newShipping }) return
            shipping = CartService.UpdateShipping(newShipping, components.map { it.id })
        } else {
            if (item.selectedShippingOption == newShipping) return
            shipping = CartService.UpdateShipping(newShipping, listOfNotNull(item.id))
        }

        shipping uponCallback object : Callback<ShoppingCart> {
            override fun onFail(e: Throwable): Boolean {
                if (e.getStatusCode() != 409) return false
                resetCart()
                return true
            }

            override fun handleResponse(cart: ShoppingCart) {
                updateCart(cart)
            }

            override fun onCancel() = false
        }
    }

    /**
     * Moves the lines of group [groupId] that can be picked up at the plant to that option (the
     * price message's switch); nothing is sent when no line can.
     */
    fun onAddPuapClicked(context: Context, groupId: String) {
        // A null cart or an unknown group id gives no lines, and lines already on plant pickup are
        // filtered out, so only real changes are sent.
        val lines = cart.value?.lineGroups?.firstOrNull { it.groupId == groupId }?.lines.orEmpty()
            .filter { it.selectGetItOption.pickupAtPlantEligible && it.selectedShippingOption != GetItType.PICK_UP_AT_PLANT }
        if (lines.isEmpty()) return
        sendRequest(CartService.UpdateShipping(GetItType.PICK_UP_AT_PLANT, lines.map { it.id })) { updateCart(it) }
    }

    /**
     * Fetches the cart when CartManager reports one and runs completion after the fetch succeeds
     * or fails. Without a cart, it sets an empty cart and clears the items and suggestions
     * locally.
     */
    fun loadCartItems(completion: () -> Unit) {
        if (CartManager.hasCart) {
            CartService.GetCartItems() uponCallback object : Callback<ShoppingCart> {
                override fun onFail(e: Throwable): Boolean {
                    // On failure the screen falls back to an empty cart with no estimate or
                    // suggestions; the return value is true only for the general error type.
                    cart.value = ShoppingCart()
                    deliveryEstimate.value = null
                    alsoShopped.value = emptyList()
                    completion()
                    return e.toCommExcepType() == CommExcepType.GENERAL_ERROR
                }

                override fun handleResponse(cart: ShoppingCart) {
                    updateCart(cart)

                    // Analytics go out only when the cart has a summary: one basket-summary event,
                    // then one item event per grouped line.
                    val summary = cart.summary
                    if (summary != null) {
                        qubitLogger(
                            "bralalin.ecBasketSummary",
                            json.encodeToString(
                                QBBasketSummary.serializer(),
                                QBBasketSummary(
                                    QBBasket(
                                        summary,
                                        cart.cartCount
                                    )
                                )
                            )
                        )

                       // Each item event repeats the basket totals. Categories are joined into one
                       // path string, so [Bath, Towels] becomes "Bath -> Towels". A missing model
                       // number is sent as an empty string.
                       cart.groupedLines.forEach { cartItem ->
                            qubitLogger("bralalin.ecBasketItem", QBBasketItem(
                                QBBasket(
                                    summary,
                                    cart.cartCount
                                ),
                                QBProduct(
                                    cartItem.isSale,
                                    QBPrice(cartItem.salePrice),
                                    cartItem.cartProduct.compositeModelNumber ?: "",
                                    cartItem.formattedTitle,
                                    QBPrice(cartItem.pricing.productSubtotal),
                                    1,
                                    originalPrice = QBPrice(cartItem.listPrice),
                                    images = listOfNotNull(cartItem.imagePath),
                                    clearance = cartItem.isClearance,
                                    description = cartItem.formattedTitle,
                                    sku = cartItem.itemId,
                                    categories = listOf(cartItem.categories.joinToString(" -> ")),
                                    url = cartItem.productUrl,
                                    imageThumbnail = cartItem.getImagePath(ImageSize.SMALL)
                                ),
                                cartItem.quantity,
                                QBPrice(cartItem.pricing.productSubtotal),
                                QBPrice(cartItem.pricing.productSubtotal),
                                null,
                                QBPrice(0.0),
                                QBPrice(cartItem.cartProduct.orderDiscount)
                            ).toJson())
                        }
                    }

                    // Runs after updateCart and the analytics, so the caller sees the refreshed
                    // cart.
                    completion()
                }

                override fun onCancel() = false
            }
        } else {
            cart.value = ShoppingCart()
            cartItems.value = emptyList()
            alsoShopped.value = emptyList()
        }
    }

    /**
     * Refetch used after 409 conflicts, with nothing to do on completion.
     */
    fun resetCart() {
        loadCartItems { }
    }
}
