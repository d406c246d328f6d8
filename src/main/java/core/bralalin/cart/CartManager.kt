/*
 * Keeps the client-side cart state: a running item count held in a state flow, a map from item id
 * to that item's cart line data, and a cart id stored in device preferences. Quantity changes are
 * built as UpdateCartQuantity requests that look up the item's line in the map, work out the
 * target quantity and, when run, call the cart service and return the matching line from the cart
 * it sends back. putLine keeps the running count in step with per-item quantities, while
 * replaceLines swaps the map without touching the count. Setting or clearing the cart id also
 * clears the checkout session id.
 */
package core.bralalin.cart

import core.bralalin.account.AccountManager
import core.bralalin.cart.model.CartProduct
import core.bralalin.cart.model.GetItType
import core.bralalin.cart.model.LineData
import core.bralalin.cart.model.PricingInfo
import core.bralalin.cart.model.SelectGetItOption
import core.bralalin.cart.model.ShoppingCart
import core.bralalin.cart.model.ShoppingCartLine
import core.bralalin.checkout.CheckoutSessionManager
import core.bralalin.products.model.BaseProduct
import core.bralalin.products.model.Cartable
import core.bralalin.products.model.ProductDetails
import core.bralalin.store.storeSettings
import core.bralalin.utils.DevicePreferences
import core.utils.http.ConsumableRequest
import core.utils.http.Request
import kotlinx.coroutines.flow.MutableStateFlow

object CartManager {
    /**
     * Created on first access through quantityFlow and starts at 0.
     */
    private val quantityFlowLazy = lazy { MutableStateFlow(0) }
    private val settingsLazy = lazy {
        DevicePreferences.settings
    }

    /**
     * Sends one line's new quantity to the cart service and returns that line as found in the
     * updated cart.
     */
    class UpdateCartQuantity(
        val product: BaseProduct,
        val lineId: String,
        val quantity: Int,
        val cartLineType: String,
    ) : Request<ShoppingCartLine>("Update Quantity"), ConsumableRequest {
        override suspend fun execute(): ShoppingCartLine {
            // ProductDetails quantities are coerced again here, so values built by the request
            // helpers pass through coercion a second time; other products are sent unchanged.
            val quantity = when (product) {
                is ProductDetails -> product.coerceProductQuantity(quantity, true)
                else -> quantity
            }
            val cart: ShoppingCart = CartService.UpdateQuantity(
                product.itemId,
                lineId,
                quantity
            ).execute()
            // Fall back to an empty line when the updated line is no longer in the cart
            return (cart.groupedLines + cart.parentLines).firstOrNull { line ->
                line.id == lineId
            } ?: ShoppingCartLine(
                id = lineId,
                cartLineType = cartLineType,
                cartProduct = CartProduct(description = product.title ?: ""),
                pricing = PricingInfo(),
                selectGetItOption = SelectGetItOption()
            )
        }

        override fun consume(other: Request<*>): Int {
            // Yields 1 only for another UpdateCartQuantity with the same line id, otherwise 0; for
            // example, two updates to line "A" give 1, while updates to "A" and "B" give 0.
            return 1.takeIf {
                other is UpdateCartQuantity && other.lineId == lineId
            } ?: 0
        }
    }

    fun hasCart() : Boolean {
        // A guest sign-in counts as having a cart even when no cart id is stored.
        return AccountManager.isGuestSignedIn() || getCartId() != null
    }

    val hasCart: Boolean
        get() = hasCart()

    /**
     * The stored cart id is left in preferences; only the count, the line map and the session id
     * are reset.
     */
    fun clearCart() {
        setQuantity(0)
        linesByItemId.clear()
        CheckoutSessionManager.setSessionId(null)
    }

    fun updateQuantityRequest(item: BaseProduct, lineId: String, quantity: Int, cartLineType: String) : Request<ShoppingCartLine> {
        return UpdateCartQuantity(item, lineId, quantity, cartLineType)
    }

    fun setQuantityRequest(item : Cartable, quantity: Int) : Request<ShoppingCartLine>? {
        // Items with no entry in linesByItemId get no request, so only lines already known locally
        // can be changed.
        val data = linesByItemId[item.itemId] ?: return null
        return updateQuantityRequest(
            item,
            data.lineId,
            when (item) {
                is ProductDetails -> item.coerceProductQuantity(quantity, true)
                else -> quantity
            },
            item.cartLineType
        )
    }

    fun decrementQuantityRequest(item: Cartable) : Request<ShoppingCartLine>? {
        val data = linesByItemId[item.itemId] ?: return null
        return UpdateCartQuantity(
            item,
            data.lineId,
            when (item) {
                is ProductDetails -> item.coerceProductQuantity(data.quantity - item.incrementPurchaseQty, true)
                else -> data.quantity - 1
            },
            item.cartLineType
        )
    }

    fun incrementQuantityRequest(item: Cartable) : Request<ShoppingCartLine>? {
        val data = linesByItemId[item.itemId] ?: return null
        return UpdateCartQuantity(
            item,
            data.lineId,
            when (item) {
                is ProductDetails -> item.coerceProductQuantity(data.quantity + item.incrementPurchaseQty)
                else -> data.quantity + 1
            },
            item.cartLineType
        )
    }

    val quantityFlow: MutableStateFlow<Int>
        get() = quantityFlowLazy.value

    fun getCartId() : String? {
        return DevicePreferences.settings.getStringOrNull("CartId")
    }

    /**
     * Reads the running count, not a sum over linesByItemId.
     */
    fun getNumberOfItems(): Int = quantityFlow.value

    fun addQuantity(count: Int) {
        quantityFlow.value
        setQuantity(quantityFlow.value + count)
    }

    fun getItemQuantity(itemId : String) : Int {
        return linesByItemId[itemId]?.quantity ?: 0
    }

    fun setQuantity(quantity: Int) {
        // Negative results become 0, for example a count of 2 plus addQuantity(-5) gives 0.
        quantityFlow.value = quantity.coerceAtLeast(0)
    }

    fun getDefaultGetItType(): GetItType? {
        // Delivery is the default only when the store setting "online" is true; otherwise null.
        return GetItType.DELIVERY.takeIf { storeSettings().getBoolean("online", false) }
    }

    fun setCartId(cartId: String?) {
        CheckoutSessionManager.setSessionId(null)
        if (cartId == null) {
            DevicePreferences.settings.remove("CartId")
        } else {
            DevicePreferences.settings.putString("CartId", cartId)
        }
    }

    fun putLine(lineData: LineData, itemId: String): LineData? {
        var result: LineData? = linesByItemId[itemId]

        // Only the difference is added: replacing a line of quantity 2 with quantity 5 adds 3,
        // while a new item adds nothing here.
        if (result != null) {
            addQuantity(lineData.quantity - result.quantity)
        }

        linesByItemId[itemId] = lineData
        return result
    }

    /**
     * The count in quantityFlow is not recalculated, so it has to be set separately to match the
     * new lines.
     */
    fun replaceLines(productQuantities: Map<String, LineData>) {
        linesByItemId.clear()
        linesByItemId.putAll(productQuantities)
    }

    /**
     * Read by the request builders to find each item's line id and current quantity.
     */
    val linesByItemId: MutableMap<String, LineData> = mutableMapOf()
}
