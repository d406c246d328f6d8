/*
 * Stand-in for the app's backend (part of stubs/server): checkout (CheckoutService) and the card
 * tokenizer it relies on. A checkout session is begun over a cart of CartRoutes (the signed-in
 * guest's or an anonymous one) and reads that cart's lines whenever it answers; its addresses,
 * ship methods, pickup person, billing address, cards and gift cards are kept in memory. An order
 * is placed only when a payment the session accepts covers its total: a card the tokenizer
 * issued a token for, or the signed-in guest's saved card selected in the session (in the second
 * checkout, with its own security code), with a billing address, or gift cards alone. The tokens
 * are the wallet area's card registrations; placed orders go to the orders area's [Orders], which
 * shows them in the order history and tracker.
 */
package stubs.server.routes

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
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

/** Checkout sessions by id. */
class CheckoutSessions {
    class Session(
        val id: String,
        val cartKey: Pair<String?, String?>,
        val email: String?,
        val storeNumber: String?,
    ) {
        val addresses: MutableList<JsonObject> = java.util.Collections.synchronizedList(mutableListOf())
        @Volatile var shippingAddressId: String? = null
        @Volatile var shipMethodId: String = "STANDARD"
        @Volatile var pickupDelegate: JsonElement? = null
        @Volatile var billingAddressId: String? = null
        @Volatile var selectedCardId: String? = null
        @Volatile var taxExemptCode: String? = null
        @Volatile var jobName: String? = null
        @Volatile var notification: JsonElement? = null
        @Volatile var textOptIn: Boolean = false
        /** Gift cards applied, by number: the balance each one covers. */
        val giftCards: MutableMap<String, Double> = ConcurrentHashMap()
        @Volatile var order: Orders.Order? = null
        /** The order's totals, as they were when it was placed. */
        @Volatile var placedSummary: JsonObject? = null
        /** The second checkout's delivery: rated from the selected store, add-ons chosen, each line's service, the date. */
        @Volatile var useSelectedStore: Boolean = false
        val addOns: MutableSet<String> = ConcurrentHashMap.newKeySet()
        val deliveryServices: MutableMap<String, String> = ConcurrentHashMap()
        @Volatile var preferredDeliveryDate: String? = null
        val orderRand: String = UUID.randomUUID().toString().take(8)
    }

    val sessions = ConcurrentHashMap<String, Session>()
    private val addressIds = AtomicInteger(500)

    fun newAddressId(): String = "CA${addressIds.incrementAndGet()}"
}

object CheckoutRoutes : Area {
    private const val V1 = "/CheckoutService/rest/v1"
    private const val V2 = "/CheckoutService/v2/compact"
    private const val SHIPPING_COST = 9.99
    /** The delivery methods, by id: what each costs and is called. */
    private val DELIVERY_METHODS = linkedMapOf("STANDARD" to (SHIPPING_COST to "Standard Shipping"), "EXPRESS" to (19.99 to "Express Shipping"))
    /** The add-ons of a delivery, by type: what each costs and is called. */
    private val ADD_ONS = linkedMapOf("HAUL_AWAY" to (25.0 to "Haul away the old item"), "INSIDE_DELIVERY" to (15.0 to "Inside delivery"))
    /** The services a shipped line may be given, by id: what each costs and is called. */
    private val LINE_SERVICES = linkedMapOf("ASSEMBLY" to (29.0 to "Assembly"))
    private const val TAX_RATE = 0.055

    override fun register(router: Router, backend: Backend) {
        val sessions = { backend.state { CheckoutSessions() } }
        val carts = { backend.state { Carts() } }
        val orders = { backend.state { Orders(backend) } }
        val wallet = { backend.state { Wallet(backend) } }
        val accounts = { backend.state { Accounts(backend) } }
        val catalog = { backend.state { Catalog(backend) } }
        val stores = { backend.state { Stores(backend) } }

        fun session(call: Call): CheckoutSessions.Session {
            val id = call.param("checkout-session-id") ?: throw HttpError(401, "No checkout session")
            return sessions().sessions[id] ?: throw HttpError(404, "Unknown checkout session $id")
        }

        fun cartOf(s: CheckoutSessions.Session): Carts.Cart? =
            s.cartKey.first?.let { carts().guest(it) } ?: carts().anonymous(s.cartKey.second)

        fun lines(s: CheckoutSessions.Session): List<Carts.Line> = cartOf(s)?.lines?.toList().orEmpty()

        fun isPickup(line: Carts.Line) = line.getItType.startsWith("PICK_UP")

        fun unitPrice(line: Carts.Line): Double {
            val p = catalog().byItemId(line.itemId)
            return (p?.get("salePrice") as? JsonPrimitive)?.doubleOrNull ?: (p?.get("price") as? JsonPrimitive)?.doubleOrNull ?: 0.0
        }

        fun merchandise(s: CheckoutSessions.Session) = lines(s).sumOf { unitPrice(it) * it.quantity }
        fun shipping(s: CheckoutSessions.Session) =
            if (lines(s).any { !isPickup(it) }) DELIVERY_METHODS[s.shipMethodId]?.first ?: SHIPPING_COST else 0.0
        fun addOnTotal(s: CheckoutSessions.Session) =
            if (lines(s).any { !isPickup(it) }) s.addOns.sumOf { ADD_ONS[it]?.first ?: 0.0 } + s.deliveryServices.values.sumOf { LINE_SERVICES[it]?.first ?: 0.0 } else 0.0
        fun tax(s: CheckoutSessions.Session) =
            if (s.taxExemptCode != null) 0.0 else Math.round((merchandise(s) + shipping(s) + addOnTotal(s)) * TAX_RATE * 100) / 100.0
        fun total(s: CheckoutSessions.Session) = Math.round((merchandise(s) + shipping(s) + addOnTotal(s) + tax(s)) * 100) / 100.0
        fun giftCardTotal(s: CheckoutSessions.Session) = minOf(s.giftCards.values.sum(), total(s))

        fun summary(s: CheckoutSessions.Session) = buildJsonObject {
            put("merchandiseSubtotal", merchandise(s))
            put("shippingTotal", shipping(s))
            put("taxTotal", tax(s))
            put("subtotal", merchandise(s) + shipping(s))
            put("giftCardTotal", giftCardTotal(s))
            put("payTotal", total(s) - giftCardTotal(s))
        }

        fun line(line: Carts.Line) = buildJsonObject {
            val p = catalog().byItemId(line.itemId)
            put("id", line.lineId)
            put("itemId", line.itemId)
            put("sku", p?.text("sku"))
            put("quantity", line.quantity)
            put("description", p?.text("title") ?: line.itemId)
            put("modelNumber", p?.text("modelNumber"))
            put("compositeModelNumber", p?.text("modelNumber"))
            put("imageUrl", p?.text("image"))
            put("unitPrice", unitPrice(line))
            put("totalPrice", unitPrice(line) * line.quantity)
        }

        fun pickupAddress(s: CheckoutSessions.Session) = buildJsonObject {
            val store = s.storeNumber?.let { stores().find(it) }
            val address = store?.get("address") as? JsonObject
            put("storeName", store?.text("name"))
            put("addressLine1", address?.text("street"))
            put("city", address?.text("city"))
            put("stateCode", address?.text("state"))
            put("postalCode", address?.text("zip") ?: "")
            put("phoneNumber", store?.text("phoneNumber"))
        }

        fun shipMethods() = buildJsonArray {
            DELIVERY_METHODS.forEach { (id, method) ->
                add(buildJsonObject { put("id", id); put("cost", method.first); put("description", method.second); put("action", "select") })
            }
        }

        /** A shipped line of the first checkout, with the services it may be given and whether each is chosen. */
        fun shippedLine(s: CheckoutSessions.Session, shipped: Carts.Line) = JsonObject(line(shipped) + ("shippingDeliveryServices" to buildJsonArray {
            LINE_SERVICES.forEach { (id, service) ->
                add(buildJsonObject {
                    put("id", id); put("title", service.second); put("unitPrice", service.first); put("selectable", true)
                    put("selected", s.deliveryServices[shipped.lineId] == id)
                })
            }
        }))

        /** The v1 form of the pickup lines ([pickup]) or of the shipped ones. */
        fun shippingForm(s: CheckoutSessions.Session, pickup: Boolean) = buildJsonObject {
            val groupLines = lines(s).filter { isPickup(it) == pickup }
            put("groups", buildJsonArray {
                if (groupLines.isNotEmpty()) add(buildJsonObject {
                    put("shippingGroupId", if (pickup) "PICKUP" else "SHIPPING")
                    put("deliveryType", if (pickup) "PICKUP" else "SHIPPING")
                    if (pickup) {
                        put("pickupAddress", pickupAddress(s))
                        s.pickupDelegate?.let { put("orderPickupDelegate", it) }
                    } else {
                        put("addressId", s.shippingAddressId)
                        put("shipMethods", shipMethods())
                        put("shipMethodId", s.shipMethodId)
                    }
                    put("lines", JsonArray(groupLines.map { if (pickup) line(it) else shippedLine(s, it) }))
                })
            })
            put("shippingAddresses", JsonArray(s.addresses.toList()))
            put("guestEmail", s.email)
            put("orderSummary", summary(s))
        }

        fun addAddress(s: CheckoutSessions.Session, body: JsonObject): String {
            val id = sessions().newAddressId()
            s.addresses += JsonObject(body + ("addressId" to JsonPrimitive(id)))
            return id
        }

        fun checkAddress(s: CheckoutSessions.Session, id: String) {
            if (s.addresses.none { it.text("addressId") == id }) throw HttpError(404, "No address $id")
        }

        fun giftCards(s: CheckoutSessions.Session) = JsonArray(s.giftCards.entries.map { (number, balance) ->
            buildJsonObject {
                put("sequenceId", number.takeLast(4))
                put("appliedBalance", balance)
                val seed = wallet().giftCards.firstOrNull { it.text("cardNumber") == number }?.text("balance")?.toDoubleOrNull() ?: balance
                put("remainingBalance", seed - balance)
                put("displayNumber", number.takeLast(4))
            }
        })

        /** The signed-in guest's own saved cards (not those a business account shares with them). */
        fun ownCards(s: CheckoutSessions.Session): List<JsonObject> =
            (s.cartKey.first?.let { accounts().byId(it) }?.guestAccount?.get("creditCardDTOs") as? JsonArray).orEmpty()
                .map { it.jsonObject }.filter { it.text("authUserId") == null }

        /** The signed-in guest's own saved card that the session pays with, if one is selected. */
        fun savedCard(s: CheckoutSessions.Session): JsonObject? =
            s.selectedCardId?.let { id -> ownCards(s).firstOrNull { it.text("creditTenderId") == id } }

        /** A saved card pays only once its security code is given. */
        fun verification(s: CheckoutSessions.Session) = if (savedCard(s) != null) "cvv" else null

        /** A saved card as the checkout's card reads it. */
        fun checkoutCard(card: JsonObject) = buildJsonObject {
            put("cardId", card.text("creditTenderId")); put("cardType", card.text("cardType"))
            put("nameOnCard", card.text("nameOnCard")); put("maskedCardNumber", card.text("maskedCardNumber"))
            put("expirationDateDisplayValue", "${card["expirationMonth"]?.jsonPrimitive?.content}/${card["expirationYear"]?.jsonPrimitive?.content}")
            put("billingAddressId", card.text("billingAddressId"))
        }

        fun paymentForm(s: CheckoutSessions.Session) = buildJsonObject {
            put("checkoutSessionId", s.id)
            put("selectedCardId", s.selectedCardId)
            put("selectedCardVerification", verification(s))
            put("creditCards", JsonArray(ownCards(s).map { checkoutCard(it) }))
            put("selectedBillingAddressId", s.billingAddressId)
            put("billingAddresses", JsonArray(s.addresses.toList()))
            put("giftCards", giftCards(s))
            put("orderSummary", summary(s))
            put("guestEmail", s.email)
            // The signed-in guest's certificates, and the one chosen for this order
            put("ttrTaxExemptions", JsonArray(s.cartKey.first?.let { wallet().certificates[it] }.orEmpty()))
            put("selectedTTRTaxExemptionCertificate", s.taxExemptCode)
        }

        fun applyGiftCard(s: CheckoutSessions.Session, call: Call): JsonObject {
            val body = call.json.jsonObject
            val number = body.text("cardNumber") ?: throw HttpError(400, "Missing cardNumber")
            val pin = body.text("pin") ?: ""
            // The wallet area's gift cards, with a balance left, are the ones that pay.
            val balance = wallet().giftCards.firstOrNull { it.text("cardNumber") == number && it.text("pin") == pin }
                ?.text("balance")?.toDoubleOrNull()?.takeIf { it > 0.0 }
            if (balance == null) return buildJsonObject {
                put("status", buildJsonObject { put("value", "decline"); put("message", "The gift card number or PIN is not valid") })
            }
            val open = total(s) - giftCardTotal(s)
            s.giftCards[number] = minOf(balance, open)
            return buildJsonObject {
                put("status", buildJsonObject { put("value", "success"); put("message", "Success") })
                put("updatedGiftCards", giftCards(s))
                put("orderSummary", summary(s))
            }
        }

        /**
         * Places the session's order when [paidWith] says how the open balance is paid, else
         * null. The cart's lines become the order's (one part a way of getting them), and the cart
         * is emptied.
         */
        fun place(s: CheckoutSessions.Session, paidWith: String?): Orders.Order? {
            val lines = lines(s)
            if (lines.isEmpty() || s.order != null) return s.order
            if (paidWith == null && total(s) - giftCardTotal(s) > 0.001) return null
            val guest = s.cartKey.first
            // The order's e-mail and phone: those given for its notifications, else the session's and the address's
            val notification = s.notification as? JsonObject
            val email = notification?.text("email") ?: s.email ?: guest?.let { accounts().byId(it)?.guestAccount?.text("email") } ?: ""
            val shipTo = s.addresses.firstOrNull { it.text("addressId") == s.shippingAddressId }
            val name = (shipTo ?: s.addresses.firstOrNull())?.let { "${it.text("firstName").orEmpty()} ${it.text("lastName").orEmpty()}".trim() }
            val parts = lines.groupBy { isPickup(it) }.map { (pickup, groupLines) ->
                Triple(s.storeNumber ?: "", !pickup, groupLines.map {
                    val p = catalog().byItemId(it.itemId)
                    Orders.Line(it.itemId, p?.text("sku") ?: it.itemId, p?.text("title") ?: it.itemId, it.quantity, unitPrice(it))
                })
            }
            val order = orders().place(email, notification?.text("phoneNumber") ?: shipTo?.text("phoneNumber"), shipTo?.text("postalCode"), name?.ifEmpty { null } ?: email, guest, parts)
            s.order = order
            s.placedSummary = summary(s)
            cartOf(s)?.lines?.clear()
            return order
        }

        /** The card a tender pays with, if the session accepts it; null for none. */
        fun acceptedCard(s: CheckoutSessions.Session, tender: JsonObject): String? {
            val token = tender.text("lowValueToken") ?: tender.text("encryptedPaymentData")
            val card = token?.let { wallet().registrations.remove(it) }
            if (card != null) return card.number.takeLast(4)
            // A saved card pays when it is the one selected and the signed-in guest's wallet holds it.
            val saved = tender.text("gmasTenderId")?.takeIf { it == s.selectedCardId } ?: return null
            val account = s.cartKey.first?.let { accounts().byId(it) } ?: return null
            val stored = account.guestAccount["creditCardDTOs"] as? JsonArray ?: return null
            return stored.map { it.jsonObject }.firstOrNull { it.text("creditTenderId") == saved }
                ?.let { tender.text("lastFour") ?: it.text("maskedCardNumber")?.takeLast(4) ?: saved }
        }

        /** A session over the cart the call names (the guest's or an anonymous one); refused for an empty cart. */
        fun begin(call: Call): CheckoutSessions.Session {
            val guest = call.param("guest-account-id")?.takeIf { it.isNotEmpty() }
            val anonymous = call.param("anonymous-cart-id")?.takeIf { it.isNotEmpty() }
            val cart = guest?.let { carts().guest(it) } ?: carts().anonymous(anonymous)
            if (cart == null || cart.lines.isEmpty()) throw HttpError(400, "The cart is empty")
            // A signed-in guest's orders are told of at the account's e-mail, unless the call names another
            val email = call.param("email") ?: guest?.let { accounts().byId(it)?.guestAccount?.text("email") }
            val s = CheckoutSessions.Session(UUID.randomUUID().toString(), guest to anonymous, email, call.param("store-number"))
            sessions().sessions[s.id] = s
            return s
        }

        // v2: the session, its pick-up and delivery groups.
        fun summaryV2(s: CheckoutSessions.Session) = buildJsonObject {
            put("merchandiseSubtotal", merchandise(s))
            put("deliveryTotal", shipping(s))
            put("deliveryServiceTotal", addOnTotal(s))
            put("taxTotal", tax(s))
            put("giftCardTotal", giftCardTotal(s))
            put("payTotal", total(s) - giftCardTotal(s))
            put("giftCards", giftCards(s))
        }

        fun lineV2(line: Carts.Line) = JsonObject(line(line) + ("fullImagePath" to JsonPrimitive(catalog().byItemId(line.itemId)?.text("image"))))

        fun deliveryLines(s: CheckoutSessions.Session) = lines(s).filterNot { isPickup(it) }

        /** The next five days a delivery can come on. */
        fun deliveryDates() = (1L..5L).map { java.time.LocalDate.now().plusDays(it).toString() }

        fun deliveryAddress(s: CheckoutSessions.Session) = s.addresses.firstOrNull { it.text("addressId") == s.shippingAddressId }

        /** What a change of the delivery group answers with: its lines, add-ons, method and dates, and the new totals. */
        fun groupUpdate(s: CheckoutSessions.Session) = buildJsonObject {
            put("lines", JsonArray(deliveryLines(s).map { lineV2(it) }))
            put("deliveryAddOns", buildJsonArray {
                ADD_ONS.forEach { (type, addOn) ->
                    add(buildJsonObject { put("type", type); put("price", addOn.first); put("title", addOn.second); put("selected", type in s.addOns) })
                }
            })
            put("orderSummary", summaryV2(s))
            put("preferredDeliveryDate", s.preferredDeliveryDate)
            put("availableDeliveryDates", JsonArray(deliveryDates().map { JsonPrimitive(it) }))
            put("selectedDeliveryMethodId", s.shipMethodId)
            put("estimatedDelivery", deliveryDates().let { if (s.shipMethodId == "EXPRESS") it.first() else it.last() })
        }

        fun deliveryGroup(s: CheckoutSessions.Session) = JsonObject(groupUpdate(s) - "orderSummary" + mapOf(
            "groupId" to JsonPrimitive("DELIVERY"),
            "deliveryType" to JsonPrimitive("NATIONAL_PARCEL"),
            "deliveryMethods" to buildJsonArray {
                DELIVERY_METHODS.forEach { (id, method) ->
                    add(buildJsonObject { put("id", id); put("price", method.first); put("description", method.second) })
                }
            },
        ))

        fun deliveryForm(s: CheckoutSessions.Session) = buildJsonObject {
            put("groups", JsonArray(if (deliveryLines(s).isEmpty()) emptyList() else listOf(deliveryGroup(s))))
            put("addresses", JsonArray(s.addresses.toList()))
            put("deliveryAddressId", s.shippingAddressId)
            put("dfsClosestStore", !s.useSelectedStore)
            put("selectedStore", s.storeNumber)
            put("orderSummary", summaryV2(s))
        }

        fun sessionV2(s: CheckoutSessions.Session) = buildJsonObject {
            put("checkoutSessionId", s.id)
            val pickupLines = lines(s).filter { isPickup(it) }
            if (pickupLines.isNotEmpty()) put("pickUp", buildJsonObject {
                put("groups", buildJsonArray {
                    add(buildJsonObject {
                        put("groupId", "PICKUP")
                        put("pickUpAddress", pickupAddress(s))
                        put("lines", JsonArray(pickupLines.map { lineV2(it) }))
                        put("pickUpType", "StorePickup")
                    })
                })
                s.pickupDelegate?.let { put("orderPickUpDelegate", it) }
            })
            if (deliveryLines(s).isNotEmpty()) put("delivery", buildJsonObject {
                put("groups", buildJsonArray {
                    add(buildJsonObject {
                        put("groupId", "DELIVERY")
                        put("deliveryType", "NATIONAL_PARCEL")
                        put("deliveryMethodName", DELIVERY_METHODS[s.shipMethodId]?.second)
                        put("quantity", deliveryLines(s).sumOf { it.quantity })
                    })
                })
                deliveryAddress(s)?.let { put("deliveryAddress", it) }
                put("dfsClosestStore", !s.useSelectedStore)
            })
            put("guestInfo", buildJsonObject {
                put("guestEmail", s.email)
                put("jobNameOrPoNumber", s.jobName)
                put("accountType", if (s.cartKey.first != null) "PERSONAL" else "ANONYMOUS")
            })
            put("payment", buildJsonObject {
                put("selectedBillingAddressId", s.billingAddressId)
                savedCard(s)?.let { put("selectedCreditCard", checkoutCard(it)) }
                put("selectedCardVerification", verification(s))
            })
            put("orderSummary", summaryV2(s))
        }

        fun deliveryGroupOf(s: CheckoutSessions.Session, call: Call) {
            if (call.path("group") != "DELIVERY" || deliveryLines(s).isEmpty()) throw HttpError(404, "No delivery group ${call.path("group")}")
        }

        router.post("$V2/session") { call ->
            val s = begin(call)
            // A delivery address chosen before checkout comes as the body.
            (call.body.takeIf { it.isNotBlank() }?.let { call.json } as? JsonObject)?.let { s.shippingAddressId = addAddress(s, it) }
            // The signed-in guest's preferred saved card (else the first) pays, billed to the address on file for it.
            val account = s.cartKey.first?.let { accounts().byId(it) }?.guestAccount
            val cards = ownCards(s)
            (cards.firstOrNull { it["preferredPaymentMethod"]?.jsonPrimitive?.booleanOrNull == true } ?: cards.firstOrNull())?.let { card ->
                s.selectedCardId = card.text("creditTenderId")
                (account?.get("addresses") as? JsonArray)?.map { it.jsonObject }?.firstOrNull { it.text("addressId") == card.text("billingAddressId") }
                    ?.let { s.addresses += it; s.billingAddressId = it.text("addressId") }
            }
            Reply.json(sessionV2(s))
        }
        router.get("$V2/delivery") { call -> Reply.json(deliveryForm(session(call))) }
        router.put("$V2/delivery/selected-store") { call ->
            val s = session(call)
            s.useSelectedStore = call.require("selected-store").toBooleanStrict()
            Reply.json(deliveryForm(s))
        }
        router.put("$V2/delivery/selected-address-id") { call ->
            val s = session(call)
            val id = call.body.trim('"', ' ')
            checkAddress(s, id)
            s.shippingAddressId = id
            Reply.json(deliveryForm(s))
        }
        router.post("$V2/delivery/addresses") { call ->
            val s = session(call)
            s.shippingAddressId = addAddress(s, call.json.jsonObject)
            Reply.json(deliveryForm(s))
        }
        router.put("$V2/pickup/order-pickup-delegate") { call ->
            session(call).pickupDelegate = call.json
            Reply.json(JsonObject(emptyMap()))
        }
        router.delete("$V2/pickup/order-pickup-delegate") { call ->
            session(call).pickupDelegate = null
            Reply.json(JsonObject(emptyMap()))
        }
        router.put("$V2/payment/job-information") { call ->
            session(call).jobName = call.require("job-name-po-number")
            Reply.json(JsonObject(emptyMap()))
        }
        router.delete("$V2/payment/job-information") { call ->
            session(call).jobName = null
            Reply.json(JsonObject(emptyMap()))
        }
        router.put("$V2/delivery/groups/{group}/delivery-services") { call ->
            val s = session(call)
            deliveryGroupOf(s, call)
            val body = call.json.jsonObject
            val lineIds = deliveryLines(s).map { it.lineId }.toSet()
            (body["deliveryServices"] as? JsonArray).orEmpty().map { it.jsonObject }.forEach { service ->
                val lineId = service.text("lineId") ?: throw HttpError(400, "Missing lineId")
                if (lineId !in lineIds) throw HttpError(400, "No delivery line $lineId")
                service.text("deliveryServiceId")?.let { s.deliveryServices[lineId] = it } ?: s.deliveryServices.remove(lineId)
            }
            body.text("preferredDeliveryDate")?.let { s.preferredDeliveryDate = it }
            Reply.json(buildJsonObject {
                put("groupUpdates", JsonArray(emptyList()))
                put("orderSummary", summaryV2(s))
            })
        }
        router.put("$V2/delivery/groups/{group}/add-on") { call ->
            val s = session(call)
            deliveryGroupOf(s, call)
            val type = call.require("type")
            if (type !in ADD_ONS) throw HttpError(400, "No add-on $type")
            if (call.json.jsonPrimitive.content.toBooleanStrict()) s.addOns += type else s.addOns -= type
            Reply.json(groupUpdate(s))
        }
        router.get("$V2/delivery/groups/{group}/delivery-service-dates") { call ->
            val s = session(call)
            deliveryGroupOf(s, call)
            Reply.json(buildJsonObject { put("availableDeliveryDates", JsonArray(deliveryDates().map { JsonPrimitive(it) })) })
        }
        router.put("$V2/delivery/groups/{group}/selected-delivery-method-id") { call ->
            val s = session(call)
            deliveryGroupOf(s, call)
            val id = call.body.trim('"', ' ')
            if (id !in DELIVERY_METHODS) throw HttpError(400, "No delivery method $id")
            s.shipMethodId = id
            Reply.json(groupUpdate(s))
        }

        // v2 payment: the billing address, gift cards and the payment that places the order.
        fun paymentUpdateV2(s: CheckoutSessions.Session) = buildJsonObject {
            put("billingAddressId", s.billingAddressId)
            put("addresses", JsonArray(s.addresses.toList()))
            put("orderSummary", summaryV2(s))
            put("selectedCardVerification", verification(s))
        }
        /** What a submitted payment answers: success with the order, or a decline that sends the guest back. */
        fun paymentResponseV2(s: CheckoutSessions.Session) = buildJsonObject {
            val order = s.order
            put("status", buildJsonObject {
                put("value", if (order != null) "success" else "decline")
                put("message", if (order != null) "Success" else "The payment was declined")
            })
            if (order != null) {
                put("orderId", order.orderId)
                put("orderRand", s.orderRand)
            } else {
                put("redirectUrl", "$V2/payment")
            }
        }

        router.get("$V2/payment") { call ->
            val s = session(call)
            Reply.json(buildJsonObject {
                put("selectedCardId", s.selectedCardId)
                put("selectedBillingAddressId", s.billingAddressId)
                put("addresses", JsonArray(s.addresses.toList()))
                put("giftCards", giftCards(s))
            })
        }
        router.post("$V2/payment/gift-cards") { call ->
            val s = session(call)
            val applied = applyGiftCard(s, call)
            Reply.json(JsonObject(applied - "updatedGiftCards" - "orderSummary" + ("orderSummary" to summaryV2(s)) + ("selectedCardVerification" to JsonPrimitive(verification(s)))))
        }
        // Submits the payment: the order is placed only when the card is one the session accepts (a token the
        // tokenizer issued, or the guest's saved card selected in the session, with its own security code) with a
        // billing address, or when gift cards cover the total.
        router.post("$V2/payment") { call ->
            val s = session(call)
            val submitted = call.json.jsonObject
            val codeHeld = savedCard(s) == null || wallet().numbers[s.selectedCardId]?.cvv == submitted.text("cvv")
            val tender = if (submitted.text("lowValueToken") == null && s.selectedCardId != null && codeHeld) {
                JsonObject(submitted + ("gmasTenderId" to JsonPrimitive(s.selectedCardId)))
            } else submitted
            val open = total(s) - giftCardTotal(s)
            val card = acceptedCard(s, tender)
            val declined = open > 0.001 && (card == null || (s.billingAddressId == null && tender.text("gmasTenderId") == null))
            if (!declined) place(s, card) ?: throw HttpError(400, "The cart is empty")
            Reply.json(paymentResponseV2(s))
        }
        router.get("$V2/payment/order-status") { call -> Reply.json(paymentResponseV2(session(call))) }
        router.delete("$V2/payment/gift-cards/{id}") { call ->
            val s = session(call)
            s.giftCards.keys.removeIf { it.takeLast(4) == call.path("id") }
            Reply.json(buildJsonObject {
                put("status", buildJsonObject { put("value", "success"); put("message", "Success") })
                put("orderSummary", summaryV2(s))
                put("selectedCardVerification", verification(s))
            })
        }
        // The signed-in guest's certificates that may be used for a purchase (none is no content)
        router.get("$V2/payment/tax-exemptions") { call ->
            val guest = session(call).cartKey.first
            val usable = guest?.let { wallet().certificates[it] }.orEmpty().map { it.jsonObject }.filter { it["enabledForPurchase"]?.jsonPrimitive?.booleanOrNull == true }
            if (usable.isEmpty()) Reply.noContent() else Reply.json(JsonArray(usable))
        }
        // Who hears about the order: the e-mail and text phone with the text opt-in, or the opt-in alone
        router.put("$V2/payment/order-notification") { call ->
            val s = session(call)
            val body = call.json.jsonObject
            s.notification = body
            s.textOptIn = body["textMessageOptIn"]?.jsonPrimitive?.booleanOrNull == true
            Reply.json(JsonObject(emptyMap()))
        }
        router.put("$V2/payment/opt-in-all") { call ->
            session(call).textOptIn = call.require("text-message-opt-in-all").toBoolean()
            Reply.json(JsonObject(emptyMap()))
        }

        // v1: a session over the cart, its pickup and shipping forms.
        router.get("$V1/session") { call ->
            val s = begin(call)
            val cart = cartOf(s)!!
            val pickup = cart.lines.any { isPickup(it) }
            Reply.json(buildJsonObject {
                put("checkoutSessionId", s.id)
                put("currentForm", if (pickup) "PICKUP" else "SHIPPING")
                put("pickupQualified", pickup)
                put("shippingQualified", cart.lines.any { !isPickup(it) })
            })
        }
        router.get("$V1/pickup") { call -> Reply.json(shippingForm(session(call), pickup = true)) }
        router.get("$V1/shipping") { call -> Reply.json(shippingForm(session(call), pickup = false)) }
        router.put("$V1/pickup/order-pickup-delegate") { call ->
            session(call).pickupDelegate = call.json
            Reply.json(JsonObject(emptyMap()))
        }
        router.post("$V1/shipping/address") { call ->
            val s = session(call)
            s.shippingAddressId = addAddress(s, call.json.jsonObject)
            Reply.json(shippingForm(s, pickup = false))
        }
        // An address edited: the one with its id is replaced.
        router.put("$V1/shipping/address") { call ->
            val s = session(call)
            val edited = call.json.jsonObject
            val id = edited.text("addressId") ?: throw HttpError(400, "Missing addressId")
            checkAddress(s, id)
            synchronized(s.addresses) { s.addresses.replaceAll { if (it.text("addressId") == id) edited else it } }
            Reply.json(shippingForm(s, pickup = false))
        }
        router.put("$V1/shipping/groups/{group}/address-id") { call ->
            val s = session(call)
            val id = call.body.trim('"', ' ')
            checkAddress(s, id)
            s.shippingAddressId = id
            Reply.json(shippingForm(s, pickup = false))
        }
        router.put("$V1/shipping/groups/{group}/ship-method-id") { call ->
            val s = session(call)
            val id = call.body.trim('"', ' ')
            if (id !in DELIVERY_METHODS) throw HttpError(400, "No ship method $id")
            s.shipMethodId = id
            Reply.json(buildJsonObject {
                put("shipMethods", shipMethods())
                put("selectedShipMethodId", id)
                put("orderSummary", summary(s))
            })
        }

        // The services chosen for the shipped lines: each selected one is kept for its line, an unselected one dropped.
        router.put("$V1/shipping/groups/{group}/delivery-services") { call ->
            val s = session(call)
            if (call.path("group") != "SHIPPING") throw HttpError(404, "No shipping group ${call.path("group")}")
            val lineIds = deliveryLines(s).map { it.lineId }.toSet()
            call.json.jsonArray.map { it.jsonObject }.forEach { service ->
                val lineId = service.text("lineId")?.takeIf { it in lineIds } ?: throw HttpError(400, "No shipped line ${service.text("lineId")}")
                val id = service.text("deliveryServiceId")?.takeIf { it in LINE_SERVICES } ?: throw HttpError(400, "No service ${service.text("deliveryServiceId")}")
                if (service["selected"]?.jsonPrimitive?.booleanOrNull == true) s.deliveryServices[lineId] = id
                else s.deliveryServices.remove(lineId, id)
            }
            Reply.json(buildJsonObject {
                put("availableDeliveryDates", JsonArray(deliveryDates().map { JsonPrimitive(it) }))
                put("validationMessages", JsonArray(emptyList()))
                put("orderSummary", summary(s))
            })
        }

        // v1 payment.
        router.get("$V1/payment") { call -> Reply.json(paymentForm(session(call))) }
        // The billing address and card of both checkouts: the first answers with its payment form, the second
        // with the payment's update.
        val paymentReplies: List<Pair<String, (CheckoutSessions.Session) -> JsonObject>> =
            listOf(V1 to { s -> paymentForm(s) }, V2 to { s -> paymentUpdateV2(s) })
        for ((base, reply) in paymentReplies) {
            router.post("$base/payment/billing-addresses") { call ->
                val s = session(call)
                s.billingAddressId = addAddress(s, call.json.jsonObject)
                Reply.json(reply(s))
            }
            router.put("$base/payment/selected-billing-address-id") { call ->
                val s = session(call)
                val id = call.body.trim('"', ' ')
                checkAddress(s, id)
                s.billingAddressId = id
                Reply.json(reply(s))
            }
            router.put("$base/payment/selected-card-id") { call ->
                val s = session(call)
                s.selectedCardId = call.body.trim('"', ' ')
                Reply.json(reply(s))
            }
        }
        // The tax exemption chosen (or none) in both checkouts, answered with the order's summary
        val exemptionPaths: List<Pair<String, (CheckoutSessions.Session) -> JsonObject>> =
            listOf("$V1/payment/selected-ttr-tax-exemption-code" to { s -> summary(s) }, "$V2/payment/selected-tax-exemption-code" to { s -> summaryV2(s) })
        for ((path, reply) in exemptionPaths) {
            router.put(path) { call ->
                val s = session(call)
                s.taxExemptCode = call.body.trim('"', ' ')
                Reply.json(reply(s))
            }
            router.delete(path) { call ->
                val s = session(call)
                s.taxExemptCode = null
                Reply.json(reply(s))
            }
        }
        router.post("$V1/payment/gift-cards") { call -> Reply.json(applyGiftCard(session(call), call)) }
        router.delete("$V1/payment/gift-cards/{id}") { call ->
            val s = session(call)
            s.giftCards.keys.removeIf { it.takeLast(4) == call.path("id") }
            Reply.json(buildJsonObject {
                put("status", buildJsonObject { put("value", "success") })
                put("updatedGiftCards", giftCards(s))
                put("orderSummary", summary(s))
            })
        }
        // Submits the payment: the order is placed only when the tender is accepted.
        router.post("$V1/payment") { call ->
            val s = session(call)
            val tender = call.json.jsonObject
            val open = total(s) - giftCardTotal(s)
            val card = acceptedCard(s, tender)
            val declined = when {
                open <= 0.001 -> false
                card == null -> true
                s.billingAddressId == null && tender.text("gmasTenderId") == null -> true
                else -> false
            }
            if (declined) return@post Reply.json(buildJsonObject {
                put("name", "decline"); put("message", "The payment was declined")
            })
            place(s, card) ?: throw HttpError(400, "The cart is empty")
            Reply.json(buildJsonObject { put("name", "success"); put("message", "Success") })
        }
        router.get("$V1/confirmation") { call ->
            val s = session(call)
            val order = s.order ?: throw HttpError(404, "No order was placed")
            Reply.json(buildJsonObject {
                put("orderId", order.orderId)
                put("orderRand", s.orderRand)
                put("selectedBillingAddressId", s.billingAddressId)
                put("groups", buildJsonArray {
                    order.storeOrders.forEach { po ->
                        val pickup = !po.delivery
                        add(buildJsonObject {
                            put("shippingGroupId", if (pickup) "PICKUP" else "SHIPPING")
                            put("deliveryType", if (pickup) "PICKUP" else "SHIPPING")
                            if (pickup) put("pickupAddress", pickupAddress(s)) else put("addressId", s.shippingAddressId)
                            put("lines", JsonArray(po.lines.map {
                                buildJsonObject {
                                    put("itemId", it.itemId); put("sku", it.sku); put("quantity", it.quantity)
                                    put("description", it.title); put("compositeModelNumber", null as String?)
                                    put("unitPrice", it.price); put("totalPrice", it.price * it.quantity)
                                }
                            }))
                        })
                    }
                })
                put("orderSummary", s.placedSummary ?: summary(s))
                put("addresses", JsonArray(s.addresses.toList()))
                put("anonymous", s.cartKey.first == null)
                put("email", order.email)
            })
        }
        for (path in listOf("$V1/associateOrderWithAccount", "/CheckoutService/v2/associate-order-with-account")) {
            router.post(path) { call ->
                val s = sessions().sessions.values.firstOrNull { it.order?.orderId == call.param("order-id") && it.orderRand == call.param("order-rand") }
                    ?: throw HttpError(404, "No such order")
                s.order!!.accountId = call.require("guest-account-id")
                Reply.json(JsonObject(emptyMap()))
            }
        }
    }
}
