/*
 * Stand-in for the app's backend (part of stubs/server): shopping carts (ShoppingCartService).
 * A cart is the signed-in guest's (guest-account-id) or an anonymous one (anonymous-cart-id).
 * Its lines and saved-for-later items are kept in memory; products, prices and availability come
 * from the seed catalogue (data/catalog.json); the protection plans, accessories and see-price-in-cart
 * items that cart lines offer, from data/cart.json.
 */
package stubs.server.routes

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import stubs.server.Area
import stubs.server.Backend
import stubs.server.Call
import stubs.server.HttpError
import stubs.server.Reply
import stubs.server.Router
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/** Every cart, by guest account id or anonymous cart id. */
class Carts {
    class Line(
        val lineId: String,
        val itemId: String,
        @Volatile var quantity: Int,
        @Volatile var listId: String? = null,
        val cartLineType: String = "regular",
        @Volatile var getItType: String = "PICK_UP_AT_STORE",
        @Volatile var protectionPlanSku: String? = null,
        /** The custom selections (name and value) the line was added with. */
        val customProperties: List<Pair<String, String>> = emptyList(),
        /** The kit line that this line is a component of. */
        val associatedLineId: String? = null,
        /** The item ids of the offered accessories that the guest added to the line. */
        val selectedAccessories: MutableSet<String> = ConcurrentHashMap.newKeySet(),
    )

    /** An item saved for later, in the order the guest arranged. */
    class Saved(val itemId: String, val quantity: Int, val cartLineType: String)

    class Cart(val id: String) {
        val lines: MutableList<Line> = java.util.Collections.synchronizedList(mutableListOf())
        val saved: MutableList<Saved> = java.util.Collections.synchronizedList(mutableListOf())
    }

    private val carts = ConcurrentHashMap<String, Cart>()
    private val lineIds = AtomicInteger(1000)

    fun newLineId(): String = "L${lineIds.incrementAndGet()}"

    /** A new anonymous cart; its id goes back to the app as generatedAnonymousCartId. */
    fun newAnonymous(): Cart = Cart(UUID.randomUUID().toString()).also { carts[it.id] = it }

    /** The signed-in guest's cart, made on first use. */
    fun guest(guestAccountId: String): Cart = carts.computeIfAbsent("guest:$guestAccountId") { Cart(it) }

    /** The anonymous cart of this id, if there is one. */
    fun anonymous(id: String?): Cart? = id?.let { carts[it] }

    /**
     * The cart a request names: the signed-in guest's (made on first use), else the anonymous
     * cart's; null when the request names no cart or an unknown anonymous one.
     */
    fun of(call: Call): Cart? {
        call.param("guest-account-id")?.takeIf { it.isNotEmpty() }?.let { return guest(it) }
        return call.param("anonymous-cart-id")?.let { carts[it] }
    }
}

object CartRoutes : Area {
    private const val BASE = "/ShoppingCartService/v2/cart"

    /** A kit's line and its components' lines (the app's MML roll-up and its components). */
    private const val KIT = "mml_roll_up"
    private const val KIT_COMPONENT = "mml"

    /** The delivery charge a rated address pays when the delivered merchandise is under [FREE_DELIVERY_FROM]. */
    private const val DELIVERY_CHARGE = 79.0
    private const val FREE_DELIVERY_FROM = 500.0

    override fun register(router: Router, backend: Backend) {
        val carts = { backend.state { Carts() } }
        val catalog = Catalog(backend)

        fun cart(call: Call) = carts().of(call) ?: throw HttpError(404, "No cart")
        fun line(cart: Carts.Cart, lineId: String) =
            cart.lines.firstOrNull { it.lineId == lineId } ?: throw HttpError(404, "No line $lineId")
        fun reply(cart: Carts.Cart?, call: Call) =
            Reply.json(catalog.cart(cart, call.param("store-number"))).withCount(cart)

        router.get(BASE) { call -> reply(carts().of(call), call) }

        // CartMetaResponse: the number of units in the cart, and each item's line and quantity.
        router.get("$BASE/meta") { call ->
            val lines = carts().of(call)?.lines?.toList().orEmpty()
            Reply.json(buildJsonObject {
                put("productCount", JsonPrimitive(lines.sumOf { it.quantity }))
                put("productQuantities", quantities(lines))
            })
        }

        // Adds a list of AddCartItem; a request with no cart starts an anonymous one.
        router.post("$BASE/lines") { call ->
            val existing = carts().of(call)
            val cart = existing ?: carts().newAnonymous()
            val additions = call.json.jsonArray.map { it.jsonObject }.map { item ->
                val itemId = item.text("itemId") ?: throw HttpError(400, "Missing itemId")
                val product = catalog.product(itemId) ?: throw HttpError(404, "No product $itemId")
                val quantity = item["quantity"]?.jsonPrimitive?.intOrNull?.takeIf { it > 0 } ?: 1
                val listId = (item["fromList"] as? JsonObject)?.text("listId")
                val type = item.text("cartLineType") ?: "regular"
                val wanted = item.text("preferredGetItType")
                val custom = item["customProperties"]?.jsonArray.orEmpty().map { it.jsonObject }
                    .map { (it.text("name") ?: "") to (it.text("value") ?: "") }
                val components = catalog.components(itemId)
                fun getItType(product: JsonObject?) = wanted?.takeIf { it in catalog.getItTypes(product) } ?: catalog.getItTypes(product).first()
                val line = cart.lines.firstOrNull { it.itemId == itemId && it.cartLineType == type && custom.isEmpty() && components.isEmpty() }
                    ?.also { it.quantity += quantity }
                    ?: Carts.Line(carts().newLineId(), itemId, quantity, listId, if (components.isEmpty()) type else KIT,
                        getItType(product), item.text("selectedProtectionPlanSku"), custom).also { cart.lines += it }
                // A kit's components are lines of their own, each tied to the kit's line.
                components.forEach { (componentId, each) ->
                    cart.lines += Carts.Line(carts().newLineId(), componentId, each * quantity, listId, KIT_COMPONENT,
                        getItType(catalog.product(componentId)), associatedLineId = line.lineId)
                }
                (item["sequenceId"]?.jsonPrimitive?.intOrNull ?: 0) to line
            }
            val lines = cart.lines.toList()
            Reply.json(buildJsonObject {
                if (existing == null) put("generatedAnonymousCartId", cart.id)
                put("productQuantities", quantities(lines))
                put("lineQuantities", JsonObject(lines.groupBy { it.itemId }.mapValues { (_, byItem) ->
                    JsonArray(byItem.map { lineData(it) })
                }))
                put("lineAdditions", buildJsonArray {
                    additions.forEach { (sequence, line) ->
                        add(buildJsonObject { put("sequenceId", sequence); put("lineId", line.lineId) })
                    }
                })
            }).withCount(cart)
        }

        router.delete("$BASE/lines") { call ->
            val cart = cart(call)
            val ids = call.params("line-id").toSet()
            if (ids.isEmpty()) throw HttpError(400, "Missing line-id")
            val removed = cart.lines.filter { it.lineId in ids || it.associatedLineId in ids }
            cart.lines.removeAll(removed.toSet())
            // The removed lines go back as the items that would add them again (the app's undo).
            Reply.json(catalog.cart(cart, call.param("store-number"), removed.filter { it.associatedLineId == null })).withCount(cart)
        }

        router.put("$BASE/lines/{lineId}/quantity") { call ->
            val cart = cart(call)
            val quantity = call.body.trim().toIntOrNull() ?: throw HttpError(400, "Quantity expected")
            val line = line(cart, call.path("lineId"))
            if (quantity <= 0) cart.lines.remove(line) else line.quantity = quantity
            reply(cart, call)
        }

        // ChangeGetItOption: every named line that offers the type switches to it.
        router.put("$BASE/lines/get-it-option") { call ->
            val cart = cart(call)
            val body = call.json.jsonObject
            val type = body.text("getItType") ?: throw HttpError(400, "Missing getItType")
            body["lineIds"]?.jsonArray.orEmpty().map { it.jsonPrimitive.content }.forEach { id ->
                val line = line(cart, id)
                if (type in catalog.getItTypes(catalog.product(line.itemId))) line.getItType = type
            }
            reply(cart, call)
        }

        router.put("$BASE/lines/{lineId}/protection-plan") { call ->
            val cart = cart(call)
            line(cart, call.path("lineId")).protectionPlanSku = call.body.trim().trim('"').ifEmpty { null }
            reply(cart, call)
        }
        router.delete("$BASE/lines/{lineId}/protection-plan") { call ->
            val cart = cart(call)
            line(cart, call.path("lineId")).protectionPlanSku = null
            reply(cart, call)
        }

        // The seed data holds no packaging charges, factory-installed options or related cuts:
        // these answer with the cart as it is, or nothing.
        router.delete("$BASE/lines/packaging-charge") { call -> reply(cart(call), call) }
        // An offered accessory's line id is its line's id and its item id: selected adds it to the line.
        router.put("$BASE/lines/{lineId}/installation-accessory") { call ->
            val cart = cart(call)
            val id = call.path("lineId")
            val line = cart.lines.firstOrNull { id.startsWith("${it.lineId}-") } ?: throw HttpError(404, "No line $id")
            val itemId = id.removePrefix("${line.lineId}-")
            if (itemId !in catalog.accessories(line.itemId)) throw HttpError(404, "No accessory $id")
            if (call.param("selected") == "true") line.selectedAccessories += itemId else line.selectedAccessories -= itemId
            reply(cart, call)
        }
        router.get("$BASE/lines/{lineId}/custom-properties") { call ->
            val line = line(cart(call), call.path("lineId"))
            Reply.json(JsonArray(line.customProperties.map { (name, value) ->
                buildJsonObject { put("name", name); put("value", value); put("lineId", line.lineId) }
            }))
        }
        router.get("$BASE/lines/{lineId}/factory-installed-options") { call ->
            line(cart(call), call.path("lineId"))
            Reply.json(JsonArray(emptyList()))
        }
        router.get("$BASE/related-cuts") { Reply.noContent() }

        // MapCartLine: the lines whose price is shown only in the cart.
        router.get("$BASE/lines/map") { call ->
            val cart = carts().of(call)
            Reply.json(JsonArray(cart?.lines?.toList().orEmpty()
                .filter { catalog.mapPriced(it.itemId) }
                .map { catalog.line(it, call.param("store-number")) }))
        }

        // DeliveryEstimateResponse for the cart's delivered lines, by ZIP code or by address.
        router.get("$BASE/delivery-estimate") { call ->
            val zip = call.require("postal-code")
            Reply.json(estimate(catalog, cart(call), zip))
        }
        router.post("$BASE/rate-delivery") { call ->
            val address = call.json.jsonObject
            val zip = address.text("zipCode") ?: address.text("postalCode") ?: address.text("zip")
            Reply.json(estimate(catalog, cart(call), zip))
        }

        router.post("$BASE/share") { call ->
            val cart = cart(call)
            if (cart.lines.isEmpty()) throw HttpError(400, "Nothing to share")
            Reply.text("/main/cart?external-cart=${cart.id}")
        }

        // Merges: the other cart's lines join this one (quantities of the same item add up).
        router.put("$BASE/merge/anonymous") { call ->
            val guestId = call.body.trim().ifEmpty { throw HttpError(400, "Missing guest account id") }
            val into = carts().guest(guestId)
            merge(carts(), carts().anonymous(call.param("anonymous-cart-id")), into)
        }
        router.put("$BASE/merge/external") { call ->
            val into = carts().anonymous(call.body.trim()) ?: throw HttpError(404, "No cart")
            merge(carts(), carts().anonymous(call.param("external-anonymous-cart-id")), into)
        }

        // Saved for later.
        router.put("$BASE/saved-for-later") { call ->
            val cart = cart(call)
            val order = call.json.jsonObject.mapValues { it.value.jsonPrimitive.intOrNull ?: Int.MAX_VALUE }
            synchronized(cart.saved) { cart.saved.sortBy { order[it.itemId] ?: Int.MAX_VALUE } }
            Reply.noContent()
        }
        router.delete("$BASE/saved-for-later") { call ->
            val cart = cart(call)
            val ids = call.json.jsonArray.map { it.jsonPrimitive.content }.toSet()
            cart.saved.removeIf { it.itemId in ids }
            Reply.noContent()
        }
        router.post("$BASE/saved-for-later/from-cart") { call ->
            val cart = cart(call)
            val ids = call.json.jsonArray.map { (it as? JsonObject)?.text("lineId") ?: it.jsonPrimitive.content }.toSet()
            cart.lines.filter { it.lineId in ids }.forEach { line ->
                cart.lines.remove(line)
                cart.saved.removeIf { it.itemId == line.itemId }
                cart.saved += Carts.Saved(line.itemId, line.quantity, line.cartLineType)
            }
            reply(cart, call)
        }
        router.post("$BASE/saved-for-later/to-cart") { call ->
            val cart = cart(call)
            val ids = call.json.jsonArray.map { it.jsonPrimitive.content }.toSet()
            cart.saved.filter { it.itemId in ids }.forEach { saved ->
                cart.saved.remove(saved)
                val product = catalog.product(saved.itemId)
                cart.lines.firstOrNull { it.itemId == saved.itemId }?.let { it.quantity += saved.quantity }
                    ?: cart.lines.add(Carts.Line(carts().newLineId(), saved.itemId, saved.quantity,
                        cartLineType = saved.cartLineType, getItType = catalog.getItTypes(product).first()))
            }
            reply(cart, call)
        }
    }

    /** The cart's number of units goes back with every cart reply, for the app's cart badge. */
    private fun Reply.withCount(cart: Carts.Cart?) =
        withHeader("X-total-count", cart?.lines?.toList().orEmpty().sumOf { it.quantity }.toString())

    private fun merge(carts: Carts, from: Carts.Cart?, into: Carts.Cart?): Reply {
        if (into == null) throw HttpError(404, "No cart")
        if (from != null && from !== into) {
            from.lines.toList().forEach { line ->
                into.lines.firstOrNull { it.itemId == line.itemId && it.cartLineType == line.cartLineType }
                    ?.let { it.quantity += line.quantity }
                    ?: into.lines.add(Carts.Line(carts.newLineId(), line.itemId, line.quantity, line.listId,
                        line.cartLineType, line.getItType, line.protectionPlanSku))
            }
            from.lines.clear()
        }
        return Reply.json(quantities(into.lines.toList()))
    }

    private fun estimate(catalog: Catalog, cart: Carts.Cart, zip: String?): JsonObject {
        val rated = zip != null && Regex("\\d{5}(-\\d{4})?").matches(zip)
        val delivered = cart.lines.filter { it.getItType == "DELIVERY" }
        val subtotal = delivered.sumOf { catalog.unitPrice(catalog.product(it.itemId)) * it.quantity }
        return buildJsonObject {
            put("ratingSuccessful", rated)
            put("noRates", rated && delivered.isEmpty())
            put("price", if (!rated || delivered.isEmpty() || subtotal >= FREE_DELIVERY_FROM) 0.0 else DELIVERY_CHARGE)
            put("processingFeePrice", 0.0)
        }
    }

    private fun lineData(line: Carts.Line) = buildJsonObject {
        put("lineId", line.lineId)
        put("quantity", line.quantity)
        put("listId", line.listId?.let(::JsonPrimitive) ?: JsonNull)
    }

    private fun quantities(lines: List<Carts.Line>) = JsonObject(lines.associate { it.itemId to lineData(it) })

    /** The seed catalogue read as the cart's models: lines, groups, summary. */
    private class Catalog(private val backend: Backend) {
        fun product(itemId: String): JsonObject? =
            backend.data("catalog").jsonObject["products"]?.jsonArray
                ?.map { it.jsonObject }?.firstOrNull { it.text("itemId") == itemId }

        /** What data/cart.json gives a line of [itemId] under [key]. */
        private fun offered(key: String, itemId: String?): JsonElement? = backend.data("cart").jsonObject[key]?.jsonObject?.get(itemId)

        fun accessories(itemId: String): List<String> = (offered("accessories", itemId) as? JsonArray).orEmpty().map { it.jsonPrimitive.content }

        /** A kit's components: each component's item id and its quantity in one kit. */
        fun components(itemId: String): List<Pair<String, Int>> = (offered("components", itemId) as? JsonObject)
            ?.map { (componentId, each) -> componentId to each.jsonPrimitive.int }.orEmpty()

        fun mapPriced(itemId: String): Boolean =
            backend.data("cart").jsonObject["mapPriced"]?.jsonArray.orEmpty().any { it.jsonPrimitive.content == itemId }

        fun unitPrice(product: JsonObject?): Double =
            product?.get("salePrice")?.jsonPrimitive?.doubleOrNull ?: product?.get("price")?.jsonPrimitive?.doubleOrNull ?: 0.0

        /** Pickup for every product; delivery too for those that ship. */
        fun getItTypes(product: JsonObject?): List<String> =
            listOfNotNull("PICK_UP_AT_STORE", "DELIVERY".takeIf { product?.get("shippable")?.jsonPrimitive?.booleanOrNull == true })

        fun line(line: Carts.Line, store: String?, kit: List<Carts.Line> = emptyList()): JsonObject {
            val product = product(line.itemId)
            // A kit is priced as its components
            val unit = if (kit.isEmpty()) unitPrice(product) else kit.sumOf { unitPrice(product(it.itemId)) * it.quantity } / line.quantity
            val list = product?.get("price")?.jsonPrimitive?.doubleOrNull ?: unit
            val stock = store?.let { (product?.get("inventory") as? JsonObject)?.get(it)?.jsonPrimitive?.intOrNull }
            return buildJsonObject {
                put("id", line.lineId)
                put("cartLineType", line.cartLineType)
                put("quantity", line.quantity)
                line.associatedLineId?.let { put("associatedLineId", it) }
                put("cartProduct", buildJsonObject {
                    put("itemId", line.itemId)
                    put("description", product?.text("title") ?: line.itemId)
                    product?.text("modelNumber")?.let { put("modelNumber", it) }
                    product?.text("sku")?.let { put("sku", it) }
                    product?.text("variationValue")?.let { put("variation", it) }
                    product?.text("image")?.let { put("fullImagePath", it) }
                })
                put("pricing", buildJsonObject {
                    put("unitPrice", unit)
                    put("productSubtotal", Math.round(unit * line.quantity * 100) / 100.0)
                    put("wasPrice", list)
                    product?.text("unitOfMeasure")?.let { put("unitOfMeasure", it) }
                    if (mapPriced(line.itemId)) put("mapApplied", true)
                })
                if (line.customProperties.isNotEmpty()) put("displayValues", JsonArray(line.customProperties.map { (name, value) ->
                    buildJsonObject { put("header", name); put("text", value) }
                }))
                offered("protectionPlans", line.itemId)?.let { put("protectionPlans", it) }
                put("accessories", JsonArray(accessories(line.itemId).map { itemId ->
                    val accessory = product(itemId)
                    val price = unitPrice(accessory)
                    buildJsonObject {
                        put("lineId", "${line.lineId}-$itemId")
                        put("itemId", itemId)
                        accessory?.text("title")?.let { put("description", it) }
                        accessory?.text("image")?.let { put("fullImagePath", it) }
                        put("selected", itemId in line.selectedAccessories)
                        put("pricing", buildJsonObject { put("unitPrice", price); put("productSubtotal", price * line.quantity) })
                        put("quantity", line.quantity)
                    }
                }))
                put("selectGetItOption", buildJsonObject {
                    put("selectedGetItType", line.getItType)
                    put("availableGetItTypes", JsonArray(getItTypes(product).map { type ->
                        buildJsonObject {
                            put("getItType", type)
                            put("displayText", if (type == "DELIVERY") "Delivery" else "Pickup at Store")
                        }
                    }))
                })
                line.protectionPlanSku?.let { put("selectedProtectionPlanSku", it) }
                if (line.getItType == "PICK_UP_AT_STORE" && stock != null && stock < line.quantity) {
                    put("validationMessages", buildJsonArray {
                        add(buildJsonObject {
                            put("validationMessageType", "INCOMPLETE")
                            put("message", "Only $stock available at your store")
                        })
                    })
                }
                line.listId?.let { put("fromList", buildJsonObject { put("listId", it); put("listType", "LIST") }) }
            }
        }

        fun cart(cart: Carts.Cart?, store: String?, removed: List<Carts.Line> = emptyList()): JsonObject {
            val (kits, lines) = cart?.lines?.toList().orEmpty().partition { it.cartLineType == KIT }
            val subtotal = lines.sumOf { Math.round(unitPrice(product(it.itemId)) * it.quantity * 100) / 100.0 }
            return buildJsonObject {
                put("parentLines", JsonArray(kits.map { kit -> line(kit, store, lines.filter { it.associatedLineId == kit.lineId }) }))
                put("lineGroups", JsonArray(lines.groupBy { it.getItType }.map { (type, byType) ->
                    buildJsonObject {
                        put("groupId", type)
                        put("title", if (type == "DELIVERY") "Delivery" else "Pickup at Store")
                        put("getItType", type)
                        put("lines", JsonArray(byType.map { line(it, store) }))
                    }
                }))
                put("summary", buildJsonObject {
                    put("merchandiseSubtotal", subtotal)
                    put("pretaxSubtotal", subtotal)
                })
                put("savedLines", JsonArray(cart?.saved?.toList().orEmpty().mapIndexed { index, saved ->
                    val product = product(saved.itemId)
                    val unit = unitPrice(product)
                    buildJsonObject {
                        put("cartId", cart!!.id)
                        put("itemId", saved.itemId)
                        product?.text("sku")?.let { put("sku", it) }
                        product?.text("title")?.let { put("title", it) }
                        product?.text("modelNumber")?.let { put("modelNumber", it) }
                        product?.text("image")?.let { put("imagePath", it) }
                        put("quantity", saved.quantity)
                        put("pricing", buildJsonObject {
                            put("unitPrice", unit)
                            put("productSubtotal", unit * saved.quantity)
                            put("wasPrice", product?.get("price")?.jsonPrimitive?.doubleOrNull ?: unit)
                        })
                        put("displayOrder", index)
                        put("cartLineType", saved.cartLineType)
                    }
                }))
                put("undoRemoveLines", JsonArray(removed.map { line ->
                    buildJsonObject {
                        put("itemId", line.itemId)
                        put("cartLineType", line.cartLineType)
                        put("quantity", line.quantity)
                        put("preferredGetItType", line.getItType)
                        put("customProperties", JsonArray(line.customProperties.map { (name, value) ->
                            buildJsonObject { put("name", name); put("value", value) }
                        }))
                    }
                }))
                put("shareableType", if (lines.isEmpty()) "NO_PRODUCTS" else "ALL_PRODUCTS")
                put("productQuantities", quantities(lines))
            }
        }
    }
}

private fun JsonArray?.orEmpty(): List<JsonElement> = this ?: emptyList()
