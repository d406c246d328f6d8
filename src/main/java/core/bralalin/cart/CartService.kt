/*
 * Wraps each cart operation on the shopping-cart service as a request object. Its execute method
 * builds a Ktor request, decodes the reply and, for most calls, writes the returned line
 * quantities or count into CartManager. CartRequest subclasses run on a new client with
 * CartCountInterceptor installed, which passes every received response to handleCartCountResponse.
 * Adding, removing and quantity changes update CartManager before the call and undo that change if
 * the call throws. Merging, editing, re-adding, shipping-wide and item-id requests are built from
 * other requests here and run them on the same client.
 */
package core.bralalin.cart

import core.bralalin.account.AccountManager
import core.bralalin.account.model.AccountAddress
import core.bralalin.cart.model.AddCartItem
import core.bralalin.cart.model.CartLineCustomProperty
import core.bralalin.cart.model.CartMetaResponse
import core.bralalin.cart.model.ChangeGetItOption
import core.bralalin.cart.model.DeliveryEstimateResponse
import core.bralalin.cart.model.GetItType
import core.bralalin.cart.model.LineData
import core.bralalin.cart.model.MapCartLine
import core.bralalin.cart.model.ShoppingCart
import core.bralalin.cart.model.ShoppingCartAddition
import core.bralalin.cart.model.ShoppingCartLine
import core.bralalin.networking.KtorRequest
import core.bralalin.networking.BralalinService
import core.bralalin.networking.addMtiBralalinAuth
import core.bralalin.networking.createHttpClient
import core.bralalin.products.ProductDetailsService
import core.bralalin.products.model.custom.RelatedCut
import core.bralalin.store.StoreManager
import core.utils.http.ConsumableRequest
import core.utils.http.Request
import core.utils.http.StatusCodeException
import core.utils.http.json
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.plugins.retry
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.statement.HttpReceivePipeline
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.util.AttributeKey
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

object CartService : BralalinService {

    /**
     * Identifies the cart with guest-account-id when a guest is signed in, and with CartManager's
     * anonymous cart id otherwise. store-number is added only when both flags are true, and
     * machine-type "NONE" whenever addMachineId is true. For example, addMachineId = false sends
     * neither value, while addStoreId = false keeps machine-type but drops store-number. Auth is
     * added last.
     */
    @JvmStatic
    fun HttpRequestBuilder.addCartHeaders(
        addMachineId: Boolean = true,
        addStoreId: Boolean = true,
    ) {
        if (AccountManager.isGuestSignedIn()) {
            parameter("guest-account-id", AccountManager.guestAccountId)
        } else {
            parameter("anonymous-cart-id", CartManager.getCartId())
        }
        if (addMachineId) {
            if (addStoreId) {
                parameter("store-number", StoreManager.getStoreNumber())
            }
            parameter("machine-type", "NONE")
        }
        addMtiBralalinAuth()
    }

    /** Points the request at the current environment's services. */
    fun HttpRequestBuilder.configureEnvironment(): HttpRequestBuilder = configureSource()

    /**
     * Sends the element's JSON text through setTextBody, for bodies built as a raw JsonElement
     * rather than as a serializable model.
     */
    fun HttpRequestBuilder.addJsonBody(body: JsonElement) =
        setTextBody(body.toString(), false)

    /**
     * Base for requests that need CartCountInterceptor; subclasses implement only execute(client).
     */
    abstract class CartRequest<T>(name: String?) : KtorRequest<T>(name) {
        // Final so every cart request runs on a fresh client with CartCountInterceptor installed.
        // Subclasses override only execute(client).
        final override suspend fun execute(): T =
            execute(createHttpClient().config {
                install(CartCountInterceptor)
            })

        // Decodes the cart, then takes autoRateEligible from the auto-rate-eligible response
        // header rather than from the body. toBooleanStrictOrNull accepts only "true" or "false",
        // so a missing header, or a value such as "TRUE" or "yes", yields false.
        suspend fun HttpResponse.readCartResponse(): ShoppingCart {
            val cart: ShoppingCart = body()
            val autoRate = headers["auto-rate-eligible"]?.toBooleanStrictOrNull() ?: false
            return cart.copy(autoRateEligible = autoRate)
        }
    }

    class GetCartItems : CartRequest<ShoppingCart>("Load the Cart") {
        override suspend fun execute(client: HttpClient): ShoppingCart {
            // With no cart there is nothing on the server to load, so an empty ShoppingCart is
            // returned without a request.
            if (!CartManager.hasCart()) {
                return ShoppingCart()
            }
            return client.request {
                configureEnvironment().appendPath("/ShoppingCartService/v2/cart")
                method = HttpMethod.Get
                // Ktor's retry plugin repeats this GET on exceptions and 5xx responses; the other
                // requests here set no retry.
                retry {
                    retryOnExceptionOrServerErrors()
                }
                addCartHeaders()
            }.readCartResponse().also {
                // The server's product quantities replace the local lines, keeping CartManager in
                // step with the loaded cart.
                CartManager.replaceLines(it.productQuantities)
            }
        }
    }

    class GetCartCount : CartRequest<Unit>(null) {
        override suspend fun execute(client: HttpClient) {
            // With no cart, the local count and lines are cleared, so no stale badge remains.
            if (!CartManager.hasCart()) {
                CartManager.clearCart()
                return
            }
            client.request {
                configureEnvironment().appendPath("/ShoppingCartService/v2/cart/meta")
                method = HttpMethod.Get
                parameter("include-product-count", true)
                // The meta call omits store-number and machine-type, and include-product-count
                // asks for productCount, which becomes the cart quantity.
                addCartHeaders(addMachineId = false)
            }.body<CartMetaResponse>().run {
                CartManager.setQuantity(productCount)
                CartManager.replaceLines(productQuantities)
            }
        }
    }

    class MergeCart(private val externalCartId: String) : CartRequest<Unit>(null) {
        override suspend fun execute(client: HttpClient) {
            // When there is no local cart, the external cart id is adopted as the local one and no
            // merge request is sent.
            if (!CartManager.hasCart()) {
                CartManager.setCartId(externalCartId)
                return
            }
            // Signed-in guests merge into their account cart with no guest-auth header; anonymous
            // users merge the external cart into the local anonymous cart.
            if (AccountManager.isGuestSignedIn()) {
                SignedInCartMerge(externalCartId, null).execute(client)
            } else {
                AnonymousCartMerge(externalCartId).execute(client)
            }
        }
    }

    class SignedInCartMerge(val anonymousCart: String, val guestAuth: String?) : CartRequest<Unit>(null) {
        override suspend fun execute(client: HttpClient) {
            // Returns without a request when no guest account id is set. The id is sent as the
            // text body, the anonymous cart id as a query parameter, and guest-auth only when
            // given.
            val cartId = AccountManager.guestAccountId ?: return
            client.request {
                configureEnvironment().appendPath("/ShoppingCartService/v2/cart/merge/anonymous")
                method = HttpMethod.Put
                setTextBody(cartId, false)
                guestAuth?.let { header("guest-auth", guestAuth) }
                parameter("anonymous-cart-id", anonymousCart)
                addMtiBralalinAuth()
            }.body<Map<String, LineData>>().run {
                CartManager.replaceLines(this)
            }
        }
    }

    class AnonymousCartMerge(val externalCartId: String) : CartRequest<Unit>(null) {
        override suspend fun execute(client: HttpClient) {
            // Returns without a request when there is no local cart id. The local id goes in the
            // body and the external id in the query.
            val cartId = CartManager.getCartId() ?: return
            client.request {
                configureEnvironment().appendPath("/ShoppingCartService/v2/cart/merge/external")
                method = HttpMethod.Put
                setTextBody(cartId, false)
                parameter("external-anonymous-cart-id", externalCartId)
                addMtiBralalinAuth()
            }.body<Map<String, LineData>>().run {
                CartManager.replaceLines(this)
            }
        }
    }

    /**
     * Extends KtorRequest directly, so CartRequest's interceptor setup does not apply. A null
     * lineId returns an empty array without a request.
     */
    class GetCustomProperties(private val lineId: String?) : KtorRequest<Array<CartLineCustomProperty>>("Get Custom Properties") {
        override suspend fun execute(client: HttpClient): Array<CartLineCustomProperty> {
            lineId ?: return arrayOf()
            return client.request {
                configureEnvironment().appendPath("/ShoppingCartService/v2/cart/lines/${lineId}/custom-properties")
                method = HttpMethod.Get
                addCartHeaders(addMachineId = false)
            }.body()
        }
    }

    class AddItemToCart(private val items: List<AddCartItem>) : CartRequest<ShoppingCartAddition>("Add Item to Cart") {
        constructor(item: AddCartItem) : this(listOf(item))

        override suspend fun execute(client: HttpClient): ShoppingCartAddition {
            // Counts each item's quantity plus the quantities of its linked lines. For example,
            // one item of quantity 2 with two linked lines of quantity 1 each gives 4.
            val lineCount = items.sumOf { it.quantity + it.linkedLines.sumOf { it.quantity } }
            // The count is raised before the request so it shows at once; the catch block
            // subtracts the same amount and rethrows on any exception.
            CartManager.addQuantity(lineCount)
            try {
                return client.request {
                    configureEnvironment().appendPath("/ShoppingCartService/v2/cart/lines")
                    addCartHeaders()
                    method = HttpMethod.Post
                    setBody(items)
                }.body<ShoppingCartAddition>().also {
                    // Lines are replaced only when the reply carries quantities, so an empty map
                    // does not wipe the known lines.
                    if (it.productQuantities.isNotEmpty()) {
                        CartManager.replaceLines(it.productQuantities)
                    }
                    // A cart id generated by the server is stored, so later requests send it as
                    // anonymous-cart-id.
                    it.generatedAnonymousCartId?.let { cartId ->
                        CartManager.setCartId(cartId)
                    }
                }
            } catch (e: Exception) {
                CartManager.addQuantity(lineCount * -1)
                throw e
            }
        }
    }

    class RemoveItem(val lineId: String?) : CartRequest<ShoppingCart>("Remove Item from Cart") {
        override suspend fun execute(client: HttpClient): ShoppingCart {
            // A null lineId throws IllegalArgumentException before any local state changes.
            val lineId = requireNotNull(lineId)
            // Update quantity assuming success
            val originalLine = CartManager.linesByItemId.firstNotNullOfOrNull {
                it.takeIf { it.value.lineId == lineId }
            }
            if (originalLine != null) {
                // Lowers the count by the line's quantity before the call; for example, a count of
                // 5 with a line of quantity 2 becomes 3.
                CartManager.setQuantity(CartManager.quantityFlow.value.toInt() - originalLine.value.quantity)
            }
            try {
                return client.request {
                    configureEnvironment().appendPath("/ShoppingCartService/v2/cart/lines")
                    method = HttpMethod.Delete
                    parameter("line-id", lineId)
                    addCartHeaders()
                }.readCartResponse().also { CartManager.replaceLines(it.productQuantities) }
            } catch (e: Exception) {
                // On failure, the saved line is put back under its item id before the exception is
                // rethrown.
                if (originalLine != null) {
                    CartManager.putLine(originalLine.value, originalLine.key)
                }
                throw e
            }
        }
    }

    class DeleteOptionalPackagingCharge(private val ids: List<String>) : CartRequest<ShoppingCart>("Remove Packaging Charges") {
        override suspend fun execute(client: HttpClient): ShoppingCart {
            // An empty id list throws IllegalArgumentException. Each id becomes its own line-id
            // parameter, so two ids send line-id twice. CartManager's lines are not updated here.
            require(ids.isNotEmpty())
            return client.request {
                configureEnvironment().appendPath("/ShoppingCartService/v2/cart/lines/packaging-charge")
                addCartHeaders()
                method = HttpMethod.Delete
                ids.forEach {
                    parameter("line-id", it)
                }
            }.readCartResponse()
        }
    }

    class AddItemToCartFromItemId(private val itemId: String?, private val quantity: Int) : CartRequest<ShoppingCartAddition>("Add Item to Cart") {
        override suspend fun execute(client: HttpClient): ShoppingCartAddition {
            // Loads the product with every boolean flag false, then adds it through AddItemToCart
            // on the same client. The optimistic count and its rollback therefore apply here too.
            val product = ProductDetailsService.GetProductById(
                itemId, false, false, false, false, false, false, false, false, false, false, false,
            ).execute(client)
            val item = AddCartItem(product, quantity = quantity)
            return AddItemToCart(item).execute(client)
        }
    }

    class UpdateQuantity(val cartKey: String?, private val lineId: String, private val quantity: Int) : CartRequest<ShoppingCart>("Update Item Quantity"), ConsumableRequest {
        /**
         * Returns 1 for an UpdateQuantity or RemoveItem on the same line id, and 0 for any other
         * request.
         */
        override fun consume(other: Request<*>): Int = when (other) {
            is UpdateQuantity -> if (lineId == other.lineId) 1 else 0
            is RemoveItem -> if (lineId == other.lineId) 1 else 0
            else -> 0
        }

        override suspend fun execute(client: HttpClient): ShoppingCart {
            // A quantity of 0 is handled as a removal, so no PUT with zero is sent.
            if (quantity == 0) return RemoveItem(lineId).execute(client)
            // Stores the new quantity locally under cartKey before the call; the value putLine
            // returns is what the catch block puts back. With a null cartKey, no local change or
            // rollback happens.
            val oldValue = cartKey?.let { CartManager.putLine(LineData(lineId, quantity), it) }
            try {
                return client.request {
                    configureEnvironment().appendPath("/ShoppingCartService/v2/cart/lines/${lineId}/quantity")
                    method = HttpMethod.Put
                    addCartHeaders()
                    setBody(quantity)
                }.readCartResponse().also { CartManager.replaceLines(it.productQuantities) }
            } catch (e: Exception) {
                if (oldValue != null && cartKey != null) {
                    CartManager.putLine(oldValue, cartKey)
                }
                throw e
            }
        }
    }

    class EditCartItem(private val item: AddCartItem, private val lineIdToDelete: String) : CartRequest<Unit>("Edit Cart Item") {
        override suspend fun execute(client: HttpClient) {
            // The old line is removed first and the item is then added with its linked lines
            // cleared. If the removal throws, nothing is added. If the add throws, the removal has
            // already been sent.
            RemoveItem(lineIdToDelete).execute(client)
            AddItemToCart(item.copy(linkedLines = listOf())).execute(client)
        }
    }

    class ReAddItemToCart(private val item: JsonElement) : CartRequest<ShoppingCart>("Add Item to Cart") {
        override suspend fun execute(client: HttpClient): ShoppingCart {
            // The POST reply is not read; the cart is reloaded through GetCartItems, which also
            // refreshes CartManager's lines.
            client.request {
                configureEnvironment().appendPath("/ShoppingCartService/v2/cart/lines")
                method = HttpMethod.Post
                addCartHeaders()
                addJsonBody(JsonArray(listOf(item)))
            }
            return GetCartItems().execute(client)
        }
    }

    class UpdateAllShipping(private val cart: ShoppingCart, private val toDelivery: Boolean) : CartRequest<ShoppingCart>("Update Shipping Method") {
        override suspend fun execute(client: HttpClient): ShoppingCart {
            // Picks grouped lines that are not on delivery but offer a delivery option when
            // switching to delivery, and delivery lines that offer a non-delivery option
            // otherwise. For example, with one delivery line, one pickup line that offers delivery
            // and one pickup-only line, only the second line switches to delivery.
            val linesToChange = cart.groupedLines.filter {
                val getItType = it.selectGetItOption
                if (toDelivery) {
                    !getItType.requireSelectedGetItType.delivery &&
                    getItType.availableGetItTypes.any { it.getItType.delivery }
                } else {
                    getItType.requireSelectedGetItType.delivery &&
                    getItType.availableGetItTypes.any { !it.getItType.delivery }
                }
            }
            val lineIds = linesToChange.map { it.id }
            // When no line needs to change, the given cart is returned unchanged and no request is
            // sent.
            if (lineIds.isEmpty()) return cart
            return UpdateShipping(if (toDelivery) GetItType.DELIVERY else GetItType.PICK_UP_AT_STORE, lineIds).execute(client)
        }
    }

    class UpdateShipping(val newShipping: GetItType, private val lineIds: List<String>) : CartRequest<ShoppingCart>("Update Shipping Method"), ConsumableRequest {
        /**
         * Another UpdateShipping matches only with an equal list, same ids in the same order. A
         * RemoveItem matches when this request changes exactly the one line being removed.
         */
        override fun consume(other: Request<*>): Int = when (other) {
            is UpdateShipping -> if (lineIds == other.lineIds) 1 else 0
            is RemoveItem -> if (lineIds.singleOrNull() == other.lineId) 1 else 0
            else -> 0
        }

        override suspend fun execute(client: HttpClient): ShoppingCart {
            // An empty line list throws IllegalArgumentException before any request.
            require(lineIds.isNotEmpty())
            return client.request {
                configureEnvironment().appendPath("/ShoppingCartService/v2/cart/lines/get-it-option")
                method = HttpMethod.Put
                addCartHeaders()
                // ChangeGetItOption carries the target get-it type and every line id in a single
                // PUT.
                setBody(ChangeGetItOption(newShipping, lineIds))
            }.readCartResponse().also { CartManager.replaceLines(it.productQuantities) }
        }
    }

    class UpdateEPP(private val lineId: String, private val protectionPlanId: String?) : CartRequest<ShoppingCart>("Update Protection Plan"), ConsumableRequest {
        /**
         * Returns 1 for an UpdateEPP or RemoveItem on the same line id, and 0 for any other
         * request.
         */
        override fun consume(other: Request<*>): Int = when (other) {
            is UpdateEPP -> if (lineId == other.lineId) 1 else 0
            is RemoveItem -> if (lineId == other.lineId) 1 else 0
            else -> 0
        }

        override suspend fun execute(client: HttpClient): ShoppingCart {
            return client.request {
                configureEnvironment().appendPath("/ShoppingCartService/v2/cart/lines/${lineId}/protection-plan")
                addCartHeaders()
                // A null plan id removes the protection plan with DELETE; otherwise the id is sent
                // as a text body with PUT. CartManager's lines are not updated.
                if (protectionPlanId == null) {
                    method = HttpMethod.Delete
                } else {
                    method = HttpMethod.Put
                    setTextBody(protectionPlanId, true)
                }
            }.readCartResponse()
        }
    }

    class ShareCart : KtorRequest<String>("Share Cart") {
        override suspend fun execute(client: HttpClient): String {
            // Ignores the passed client and builds its own that also accepts text/plain, so the
            // reply can be read as a String. This client has no CartCountInterceptor.
            return createHttpClient(
                additionalAcceptedContentType = ContentType.Text.Plain,
            ).request {
                configureEnvironment().appendPath("/ShoppingCartService/v2/cart/share")
                method = HttpMethod.Post
                contentType(ContentType.Application.Json)
                // addMachineId = false drops both store-number and machine-type, so machine-type
                // is added back by hand and no store number is sent.
                addCartHeaders(addMachineId = false)
                parameter("machine-type", "NONE")
            }.body()
        }
    }

    class GetDeliveryRatesForAddress(val address: AccountAddress) : KtorRequest<DeliveryEstimateResponse>("Calculate Delivery Cost") {
        override suspend fun execute(client: HttpClient): DeliveryEstimateResponse {
            return client.request {
                configureEnvironment().appendPath("/ShoppingCartService/v2/cart/rate-delivery")
                method = HttpMethod.Post
                addCartHeaders()
                // The address is serialized and residential is set to true, replacing any
                // residential key the address already had. plus returns a Map, so it is wrapped
                // back into a JsonObject.
                addJsonBody(JsonObject(
                    json.encodeToJsonElement(address)
                        .jsonObject.plus("residential" to JsonPrimitive(true))
                ))
            }.body<DeliveryEstimateResponse>().also {
                // A failed rating, or a result with no rates, throws IllegalArgumentException
                // instead of returning an empty estimate.
                require(it.ratingSuccessful && !it.noRates)
            }
        }
    }

    class GetMapItems : CartRequest<Array<MapCartLine>>("Get View in Checkout Prices") {
        override suspend fun execute(client: HttpClient): Array<MapCartLine> {
            try {
                return client.request {
                    configureEnvironment().appendPath("/ShoppingCartService/v2/cart/lines/map")
                    method = HttpMethod.Get
                    addCartHeaders()
                }.body()
            } catch (_: StatusCodeException) {
                // Any status error yields no lines
            }
            return arrayOf()
        }
    }

    class GetSelectedFIOS(private val line: ShoppingCartLine) : KtorRequest<Array<String>>("Get Factory Installed Options") {
        override suspend fun execute(client: HttpClient): Array<String> {
            // A line that is not eligible for factory-installed options is rejected with
            // IllegalArgumentException. An eligible line with no display values returns empty
            // without a request.
            if (!line.fioEligible) throw IllegalArgumentException()
            if (line.fioDisplayValues.isEmpty()) return arrayOf()
            return client.request {
                configureEnvironment().appendPath("/ShoppingCartService/v2/cart/lines/${line.id}/factory-installed-options")
                method = HttpMethod.Get
                addCartHeaders(addMachineId = false)
            }.body()
        }
    }

    class UpdateAccessoryLine(private val selected: Boolean, private val accessoryLineId: String) : CartRequest<ShoppingCart>("Update Accessory") {
        override suspend fun execute(client: HttpClient): ShoppingCart {
            return client.request {
                configureEnvironment().appendPath("/ShoppingCartService/v2/cart/lines/${accessoryLineId}/installation-accessory")
                method = HttpMethod.Put
                addCartHeaders()
                // Sends the selected flag as a query parameter. The reply cart is returned without
                // updating CartManager's lines.
                parameter("selected", selected)
            }.readCartResponse()
        }
    }

    class GetShippingRatesForZipCode(private val zipCode: String) : KtorRequest<DeliveryEstimateResponse>("Calculate Delivery Cost") {
        override suspend fun execute(client: HttpClient): DeliveryEstimateResponse {
            return client.request {
                configureEnvironment().appendPath("/ShoppingCartService/v2/cart/delivery-estimate")
                method = HttpMethod.Get
                addCartHeaders()
                parameter("postal-code", zipCode)
            }.body<DeliveryEstimateResponse>().also {
                // Same rule as the address rating: a failed rating, or a result with no rates,
                // throws IllegalArgumentException.
                require(it.ratingSuccessful && !it.noRates)
            }
        }
    }

    class GetRelatedCuts(private val itemId: String) : CartRequest<Array<RelatedCut>>("Get Related Cuts") {
        override suspend fun execute(client: HttpClient): Array<RelatedCut> {
            try {
                return client.request {
                    configureEnvironment().appendPath("/ShoppingCartService/v2/cart/related-cuts")
                    method = HttpMethod.Get
                    parameter("item-id", itemId)
                    parameter("store-id", StoreManager.getStoreNumber())
                    // The store number is sent as store-id, so addStoreId = false keeps
                    // store-number out while machine-type is still sent.
                    addCartHeaders(addStoreId = false)
                }.body<Array<RelatedCut>>().sortedBy { it.totalInches }.toTypedArray()
            } catch (e: StatusCodeException) {
                // A 204 No Content reply means there are no related cuts and yields an empty
                // array; any other status is rethrown.
                if (e.statusCode != HttpStatusCode.NoContent.value) {
                    throw e
                }
            }
            return arrayOf()
        }
    }

    /**
     * Ktor client plugin registered under the key "CartCount". prepare ignores its configuration
     * block, and install hooks the receive pipeline's After phase. Each response is passed, with
     * the pipeline context, to handleCartCountResponse.
     */
    class CartCountInterceptor {
        companion object Feature : HttpClientPlugin<Unit, CartCountInterceptor> {
            override val key: AttributeKey<CartCountInterceptor> = AttributeKey("CartCount")

            override fun prepare(block: Unit.() -> Unit): CartCountInterceptor = CartCountInterceptor()

            override fun install(plugin: CartCountInterceptor, scope: HttpClient) {
                scope.receivePipeline.intercept(HttpReceivePipeline.After) { handleCartCountResponse(this, it) }
            }
        }
    }
}
