/*
 * Stand-in for the app's backend (part of stubs/server): orders (Gimli order history and details,
 * the order tracker of OrderTrackerService) and curbside pickup (OrderPickupService). Orders are
 * kept in memory in [Orders], which the checkout adds the orders it places to with [Orders.place];
 * an order placed shows in its account's order history, in the tracker and, once its store has it
 * ready, in the pickup list. Seed orders, vehicle colours and types: data/orders.json.
 */
package stubs.server.routes

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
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
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/** Every order, the pickup sessions, saved vehicles and the e-mails and vendor messages sent about orders. */
class Orders(backend: Backend) {
    /** A product line; [giftCard] for an e-gift card, whose e-mails the order's details offer to resend. */
    class Line(val itemId: String, val sku: String, val title: String, val quantity: Int, val price: Double, val giftCard: Boolean = false)

    /**
     * One store's part of an order (a purchase order); [statusCode] moves as the store works on it. [history]: the
     * statuses it went through (when, status code); [shipment]: a shipped one's carrier, tracking number, ship date
     * (MM/dd/yyyy) and the carrier's contact (contactName, contactPhone), as the seed gives them.
     */
    class StoreOrder(val poNumber: String, val storeNumber: String, val delivery: Boolean, val lines: List<Line>, @Volatile var statusCode: Int,
        val history: List<Pair<LocalDateTime, Int>>, val shipment: JsonObject? = null)

    class Order(
        val orderId: String, val email: String, val phone: String?, val zip: String?, val guestName: String,
        val createDate: LocalDateTime, @Volatile var accountId: String?, val storeOrders: List<StoreOrder>,
        val token1: String = UUID.randomUUID().toString(), val token2: String = UUID.randomUUID().toString(),
    ) {
        val total get() = storeOrders.sumOf { po -> po.lines.sumOf { it.price * it.quantity } }
    }

    class Session(val id: String, val accountId: String, val poNumbers: MutableList<String>) {
        @Volatile var state = "ON_MY_WAY"
        @Volatile var inStore = false
        @Volatile var color: String? = null
        @Volatile var type: String? = null
        @Volatile var spot: String? = null
    }

    val orders = ConcurrentHashMap<String, Order>()
    val sessions = ConcurrentHashMap<String, Session>()
    /** Saved vehicles by account id: id, colour name, type name. */
    val vehicles = ConcurrentHashMap<String, MutableList<Triple<String, String, String>>>()
    val emails: MutableList<Pair<String, String>> = CopyOnWriteArrayList()
    val vendorMessages: MutableList<Map<String, String?>> = CopyOnWriteArrayList()
    val colors: List<JsonObject>
    val types: List<JsonObject>
    private val ids = AtomicLong(51_100_000)
    private val poIds = AtomicLong(31_200_000)

    init {
        val seed = backend.data("orders").jsonObject
        colors = seed.getValue("vehicleColors").jsonArray.map { it.jsonObject }
        types = seed.getValue("vehicleTypes").jsonArray.map { it.jsonObject }
        seed.getValue("orders").jsonArray.map { it.jsonObject }.forEach { o ->
            val storeOrders = o.getValue("storeOrders").jsonArray.map { it.jsonObject }.map { po ->
                StoreOrder(po.text("poNumber")!!, po.text("storeNumber")!!, po["delivery"]?.jsonPrimitive?.booleanOrNull == true,
                    po.getValue("lines").jsonArray.map { it.jsonObject }.map {
                        Line(it.text("itemId")!!, it.text("sku")!!, it.text("title")!!, it["quantity"]!!.jsonPrimitive.intOrNull!!, it["price"]!!.jsonPrimitive.doubleOrNull!!)
                    }, po["statusCode"]!!.jsonPrimitive.intOrNull!!,
                    po.getValue("history").jsonArray.map { it.jsonObject }.map { LocalDateTime.parse(it.text("date")!!, STAMP) to it["statusCode"]!!.jsonPrimitive.intOrNull!! },
                    po["shipment"]?.jsonObject)
            }
            orders[o.text("orderId")!!] = Order(o.text("orderId")!!, o.text("email")!!, o.text("phone"), o.text("zip"), o.text("guestName")!!,
                LocalDateTime.parse(o.text("createDate")!!, STAMP), o.text("accountId"), storeOrders, o.text("token1")!!, o.text("token2")!!)
        }
    }

    /** Adds an order placed now (by the checkout), one purchase order a store and way of getting it; returns it. */
    fun place(email: String, phone: String?, zip: String?, guestName: String, accountId: String?, parts: List<Triple<String, Boolean, List<Line>>>): Order {
        val now = LocalDateTime.now()
        val order = Order(ids.incrementAndGet().toString(), email, phone, zip, guestName, now, accountId,
            parts.map { (store, delivery, lines) -> StoreOrder(poIds.incrementAndGet().toString(), store, delivery, lines, RECEIVED, listOf(now to RECEIVED)) })
        orders[order.orderId] = order
        return order
    }

    fun of(accountId: String) = orders.values.filter { it.accountId == accountId }.sortedByDescending { it.createDate }

    /** The order and purchase order of a PO number (with or without its letters in front). */
    fun findPo(number: String): Pair<Order, StoreOrder>? {
        val digits = number.trimStart { it.isLetter() }
        return orders.values.firstNotNullOfOrNull { o -> o.storeOrders.firstOrNull { it.poNumber == digits }?.let { o to it } }
    }

    /** An e-mail address (any case) or the digits of the order's phone number or ZIP code. */
    fun validates(order: Order, validation: String?): Boolean = validation != null && validation.isNotEmpty() &&
        (order.email.equals(validation, ignoreCase = true) || validation == order.phone || validation == order.zip)

    /** Orders of the account that wait at a store, not yet in a pickup session. */
    fun readyToPickUp(accountId: String): List<Pair<Order, StoreOrder>> {
        val inSession = sessions.values.filter { it.accountId == accountId && it.state != "COMPLETED" }.flatMap { it.poNumbers }.toSet()
        return of(accountId).flatMap { o -> o.storeOrders.filter { !it.delivery && it.statusCode == READY && it.poNumber !in inSession }.map { o to it } }
    }

    companion object {
        const val RECEIVED = 10
        const val READY = 60
        val STAMP: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")
        /** A status step's date, as the tracker's history shows it ("Dec 02 2026 14:30"). */
        val STEP: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM dd yyyy HH:mm", Locale.US)
        /** Status text and progress of each status code the tracker shows. */
        val STATUS = mapOf(10 to ("Order received" to 25), 60 to ("Ready for pickup" to 90), 70 to ("Shipped, in transit" to 60),
            104 to ("Picked up" to 100), 140 to ("Delivered" to 100), 400 to ("Canceled" to 0))
    }
}

object OrderRoutes : Area {
    private const val GIMLI = "/Gimli/services/cxf/rest/v4"
    private const val TRACKER = "/OrderTrackerService/rest/v1"
    private const val PICKUP = "/OrderPickupService/v1"

    override fun register(router: Router, backend: Backend) {
        val state = { backend.state { Orders(backend) } }
        val accounts = { backend.state { Accounts(backend) } }
        val stores = { backend.data("stores").jsonObject.getValue("stores").jsonArray.map { it.jsonObject } }
        fun storeName(number: String) = stores().firstOrNull { it.text("number") == number }?.text("name") ?: number

        fun orderOf(call: Call, id: String = call.path("orderId")): Orders.Order =
            state().orders[id]?.takeIf { it.accountId == accounts().holder(call).id } ?: throw HttpError(404, "No order $id")

        fun products(po: Orders.StoreOrder) = JsonArray(po.lines.map { l ->
            buildJsonObject {
                put("itemId", l.itemId); put("sku", l.sku); put("title", l.title); put("quantity", l.quantity); put("price", l.price); put("giftCard", l.giftCard)
            }
        })
        fun details(o: Orders.Order) = buildJsonObject {
            put("orderId", o.orderId)
            put("createDate", o.createDate.format(Orders.STAMP))
            put("email", o.email)
            put("allowEmailResend", true)
            put("allowTrackOrder", true)
            // A receipt (and the rebate receipt) once the stores have taken up every part of the order
            val receipted = o.storeOrders.none { it.statusCode == Orders.RECEIVED }
            put("allowReceiptDownload", receipted)
            put("allowRebateDownload", receipted)
            put("subTotal", o.total)
            put("totalPrice", o.total)
            put("storeOrders", JsonArray(o.storeOrders.map { po ->
                buildJsonObject {
                    put("purchaseOrderNumber", po.poNumber)
                    put("products", products(po))
                    put("allowEGiftCardEmailResend", po.lines.any { it.giftCard })
                    put("delivery", po.delivery)
                    put("getItTypeDisplay", if (po.delivery) "Delivery" else "Pickup at ${storeName(po.storeNumber)}")
                }
            }))
        }
        fun status(po: Orders.StoreOrder, validation: String?) = buildJsonObject {
            val (text, progress) = Orders.STATUS[po.statusCode] ?: ("Processing" to 50)
            put("orderNumber", po.poNumber); put("status", text); put("statusCode", po.statusCode); put("progressPercent", progress)
            validation?.let { put("validation", it) }
        }
        fun pickUpOrder(o: Orders.Order, po: Orders.StoreOrder) = buildJsonObject {
            put("orderDate", o.createDate.format(Orders.DAY)); put("fullPo", po.poNumber); put("poNumber", po.poNumber)
            put("storeName", storeName(po.storeNumber)); put("storeNumber", po.storeNumber)
            put("items", JsonArray(po.lines.map { buildJsonObject { put("sku", it.sku); put("quantity", it.quantity.toString()); put("properties", buildJsonArray { add(JsonPrimitive(it.title)) }) } }))
        }
        fun session(s: Orders.Session) = buildJsonObject {
            put("sessionId", s.id); put("inStore", s.inStore); put("sessionState", s.state)
            state().colors.firstOrNull { it.text("name") == s.color }?.let { put("savedVehicleColor", it) }
            state().types.firstOrNull { it.text("name") == s.type }?.let { put("savedVehicleType", it) }
            s.spot?.let { put("spotNumber", it) }
            put("orders", JsonArray(s.poNumbers.mapNotNull { state().findPo(it) }.map { (o, po) -> pickUpOrder(o, po) }))
            put("vehicleColors", JsonArray(state().colors)); put("vehicleTypes", JsonArray(state().types))
        }
        fun sessionOf(call: Call, id: String): Orders.Session =
            state().sessions[id]?.takeIf { it.accountId == accounts().holder(call).id } ?: throw HttpError(404, "No session $id")
        fun poNumbers(call: Call, accountId: String, numbers: List<String>): List<String> = numbers.map { n ->
            state().findPo(n)?.takeIf { (o, po) -> o.accountId == accountId && !po.delivery && po.statusCode == Orders.READY }?.second?.poNumber
                ?: throw HttpError(400, "Order $n is not ready for pickup")
        }

        // Order history and details of the signed-in guest
        router.get("$GIMLI/order-history") { call ->
            val mine = state().of(accounts().holder(call).id)
            val size = call.param("page-size")?.toIntOrNull() ?: 10
            val page = call.param("page-number")?.toIntOrNull() ?: 1
            Reply.json(buildJsonObject {
                put("totalOrders", mine.size)
                put("orderSummaries", JsonArray(mine.drop((page - 1) * size).take(size).map { o ->
                    buildJsonObject {
                        put("createDate", o.createDate.format(Orders.STAMP)); put("orderEmail", o.email); put("orderId", o.orderId)
                        put("transactionTotal", o.total); put("fullPoDisplays", JsonArray(o.storeOrders.map { JsonPrimitive(it.poNumber) }))
                    }
                }))
            })
        }
        router.get("$GIMLI/order-details/{orderId}") { call -> Reply.json(details(orderOf(call))) }
        router.get("$GIMLI/order-details/{orderId}/rebate-receipt") { call ->
            val o = orderOf(call).takeIf { o -> o.storeOrders.none { it.statusCode == Orders.RECEIVED } }
                ?: throw HttpError(404, "No rebate receipt yet")
            pdf(listOf("Rebate receipt", "Order ${o.orderId}", o.createDate.format(Orders.STAMP), o.guestName) +
                o.storeOrders.flatMap { po -> po.lines.map { "PO ${po.poNumber}  ${it.sku}  ${it.title}  ${it.quantity} x ${it.price}" } } + "Total ${o.total}")
        }
        router.post("$GIMLI/order-details/{orderId}/resend-confirmation") { call ->
            orderOf(call).let { state().emails += it.email to "Order ${it.orderId} confirmation" }
            Reply(200)
        }
        router.post("$GIMLI/order-details/{orderId}/resend-egift-card-emails") { call ->
            val order = orderOf(call)
            val po = order.storeOrders.firstOrNull { it.poNumber == call.require("purchase-order-number") } ?: throw HttpError(404, "No such purchase order")
            state().emails += order.email to "E-gift cards of ${po.poNumber}"
            Reply(200)
        }
        // An order opened from its e-mail's link (two tokens), and linking a guest order to the signed-in account
        router.get("$GIMLI/anonymous-order-details") { call ->
            val order = state().orders.values.firstOrNull { it.token1 == call.param("token1") && it.token2 == call.param("token2") }
            val guest = if (call.param("guest-auth") != null) runCatching { accounts().holder(call) }.getOrNull() else null
            val status = when {
                order == null -> "INVALID"
                order.accountId == null || order.accountId == guest?.id -> "VALID"
                guest == null -> "LINKED_GUEST_NOT_SIGNED_IN"
                else -> "LINKED_GUEST_MISMATCH"
            }
            Reply.json(buildJsonObject {
                put("status", status)
                put("emailRegistered", order != null && accounts().find(order.email) != null)
                if (status == "VALID") put("orderDetailDTO", details(order!!))
            })
        }
        router.post("$GIMLI/order-details/{orderId}/link") { call ->
            val guest = accounts().holder(call)
            val order = state().orders[call.path("orderId")]?.takeIf { it.accountId == null || it.accountId == guest.id }
                ?: throw HttpError(404, "No order ${call.path("orderId")}")
            order.accountId = guest.id
            Reply(200)
        }
        // A "buy it again" list of an order's products, among the guest's lists
        router.post("/ProductListService/v1/lists/buy-it-again") { call ->
            val order = orderOf(call, call.require("order-id"))
            val lists = backend.state { Lists(backend) }
            val list = Lists.PList(lists.newId(), "guest:${order.accountId}", false, buildJsonObject { put("name", "Order ${order.orderId}") })
            order.storeOrders.flatMap { it.lines }.forEach { l -> list.items += Lists.Item(lists.newId(), l.itemId, l.quantity) }
            lists.lists[list.id] = list
            Reply.json(buildJsonObject {
                put("id", list.id); put("name", "Order ${order.orderId}"); put("wishlist", false); put("itemCount", list.items.size)
                put("ownerAccountId", order.accountId)
                put("items", JsonArray(list.items.map {
                    buildJsonObject {
                        put("id", it.id); put("itemId", it.itemId); put("desiredQuantity", it.desired); put("purchasedQuantity", 0)
                        put("createDate", it.createDate); put("freeForm", false); put("priority", it.priority); put("mostWanted", false)
                    }
                }))
            })
        }
        // The products of the signed-in guest's orders, latest first (none is no content)
        router.get("/ProductListService/v1/lists/buy-it-again/recently-purchased") { call ->
            val guest = accounts().holder(call)
            val lines = state().of(guest.id).flatMap { o -> o.storeOrders.flatMap { it.lines } }.distinctBy { it.itemId }
            if (lines.isEmpty()) return@get Reply.noContent()
            Reply.json(buildJsonObject {
                put("name", "Recently purchased"); put("wishlist", false); put("itemCount", lines.size); put("ownerAccountId", guest.id)
                put("items", JsonArray(lines.map { buildJsonObject { put("id", it.itemId); put("itemId", it.itemId); put("desiredQuantity", it.quantity); put("freeForm", false) } }))
            })
        }
        // Whether the signed-in guest has orders waiting at a store (the home page asks at start)
        router.get("$GIMLI/orders-ready-to-pickup") { call ->
            val guest = if (call.param("guest-auth") != null) runCatching { accounts().holder(call) }.getOrNull() else null
            Reply.json(JsonPrimitive(guest != null && state().readyToPickUp(guest.id).isNotEmpty()))
        }
        router.get("$GIMLI/vehicles") { call ->
            val guest = accounts().holder(call)
            Reply.json(JsonArray(state().vehicles[guest.id].orEmpty().map { (id, color, type) ->
                buildJsonObject {
                    put("id", id)
                    put("color", state().colors.first { it.text("name") == color }); put("type", state().types.first { it.text("name") == type })
                }
            }))
        }
        router.delete("$GIMLI/vehicles/{vehicleId}") { call ->
            state().vehicles[accounts().holder(call).id]?.removeIf { it.first == call.path("vehicleId") }
            Reply(200)
        }

        // Order tracker: a purchase order or a whole order, with the e-mail, phone or ZIP code it was placed with;
        // an order not found (or not validated) is no content, which the app tells the user as "Order Not Found".
        // A purchase order comes with its status steps and, once shipped, its shipment and the lines it carries.
        router.get("$TRACKER/orderDetails") { call ->
            val (order, po) = state().findPo(call.require("orderNumber"))?.takeIf { state().validates(it.first, call.param("validation")) }
                ?: return@get Reply.noContent()
            val (text, progress) = Orders.STATUS[po.statusCode] ?: ("Processing" to 50)
            Reply.json(buildJsonObject {
                put("orderNumber", po.poNumber); put("orderDate", order.createDate.format(Orders.DAY)); put("guestName", order.guestName)
                put("status", text); put("statusCode", po.statusCode); put("progressPercent", progress); put("guestEmail", order.email)
                put("barCodeValue", po.poNumber)
                val lines = JsonArray(po.lines.map {
                    buildJsonObject {
                        put("itemId", it.itemId); put("bralalinSku", it.sku); put("quantity", it.quantity)
                        put("descriptions", buildJsonArray { add(JsonPrimitive(it.title)) })
                    }
                })
                put("orderDetails", lines)
                put("orderHistoryDetails", JsonArray(po.history.map { (date, code) ->
                    buildJsonObject {
                        put("date", date.format(Orders.STEP)); put("status", Orders.STATUS[code]?.first); put("statusCode", code)
                        put("location", storeName(po.storeNumber))
                    }
                }))
                po.shipment?.let { s ->
                    put("trackingDetails", buildJsonArray {
                        add(buildJsonObject {
                            put("contactCarrier", s.text("carrier")); put("trackingNumber", s.text("trackingNumber")); put("trackingDate", s.text("trackingDate"))
                            put("contactName", s.text("contactName")); put("contactPhone", s.text("contactPhone")); put("trackingProducts", lines)
                        })
                    })
                }
            })
        }
        router.get("$TRACKER/orderList") { call ->
            val order = state().orders[call.require("orderId")]?.takeIf { state().validates(it, call.param("validation")) }
                ?: return@get Reply.noContent()
            Reply.json(buildJsonObject {
                put("confirmationNumber", order.orderId); put("orderDate", order.createDate.format(Orders.DAY))
                put("orderTime", order.createDate.toLocalTime().toString()); put("guestName", order.guestName)
                put("socDetails", JsonArray(order.storeOrders.map { status(it, order.email) }))
            })
        }
        router.post("$TRACKER/contact") { call ->
            state().findPo(call.require("orderNumber"))?.takeIf { state().validates(it.first, call.param("validation")) }
                ?: throw HttpError(404, "Order not found")
            state().vendorMessages += mapOf("orderNumber" to call.param("orderNumber"), "comments" to call.param("comments"), "guestEmail" to call.param("guestEmail"))
            Reply(200)
        }

        // Curbside pickup of the signed-in guest
        router.get("$PICKUP/pickup-orders") { call ->
            val guest = accounts().holder(call)
            Reply.json(buildJsonObject {
                put("orders", JsonArray(state().readyToPickUp(guest.id).map { (o, po) -> pickUpOrder(o, po) }))
                put("activeSessions", JsonArray(state().sessions.values.filter { it.accountId == guest.id && it.state != "COMPLETED" }.map(::session)))
            })
        }
        router.get("$PICKUP/session") { call ->
            val s = state().sessions[call.require("session-id")]
            // A session that ended (or is unknown) is no content: the app then forgets its id.
            if (s == null || s.state == "COMPLETED") Reply.noContent() else Reply.json(session(sessionOf(call, s.id)))
        }
        router.post("$PICKUP/on-my-way") { call ->
            val guest = accounts().holder(call)
            val body = call.json.jsonObject
            val numbers = poNumbers(call, guest.id, body.getValue("poNumbers").jsonArray.map { it.jsonPrimitive.content })
            val s = Orders.Session(UUID.randomUUID().toString(), guest.id, numbers.toMutableList())
            s.color = body.text("vehicleColor"); s.type = body.text("vehicleType")
            state().sessions[s.id] = s
            Reply.json(session(s))
        }
        router.post("$PICKUP/append-orders") { call ->
            val s = sessionOf(call, call.require("sessionId"))
            s.poNumbers += poNumbers(call, s.accountId, call.json.jsonArray.map { it.jsonPrimitive.content }).filter { it !in s.poNumbers }
            Reply.json(session(s))
        }
        router.post("$PICKUP/parked") { call ->
            val s = sessionOf(call, call.require("sessionId"))
            val body = call.json.jsonObject
            s.color = body.text("vehicleColor") ?: throw HttpError(400, "Missing vehicleColor")
            s.type = body.text("vehicleType") ?: throw HttpError(400, "Missing vehicleType")
            s.spot = body.text("spotNumber"); s.state = "PARKED"
            if (body["saveVehicle"]?.jsonPrimitive?.booleanOrNull == true) {
                val saved = state().vehicles.computeIfAbsent(s.accountId) { CopyOnWriteArrayList() }
                if (saved.none { it.second == s.color && it.third == s.type }) saved += Triple(UUID.randomUUID().toString(), s.color!!, s.type!!)
            }
            Reply(200)
        }
        // The guest is at the store: the app then asks where they parked (the session's PARKED screen)
        router.post("$PICKUP/at-store") { call ->
            sessionOf(call, call.require("sessionId")).also { it.inStore = true; it.state = "PARKED" }
            Reply(200)
        }
        router.delete("$PICKUP/cancel") { call ->
            state().sessions.remove(sessionOf(call, call.require("sessionId")).id)
            Reply(200)
        }
    }
}
