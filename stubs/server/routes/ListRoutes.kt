/*
 * Stand-in for the app's backend (part of stubs/server): lists and gift registries
 * (ProductListService v1) and their e-mails (EcomEmailService). A list belongs to the signed-in
 * guest (guest-auth) or to the device's anonymous session (anonymous-session-id); each owner gets
 * a wish list on first use. Lists and registries hold their items in memory; registries are found
 * by the registrants' names. Seed registries and starter lists are in data/lists.json.
 */
package stubs.server.routes

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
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
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/** Every list and registry, by id, and the e-mails sent about them. */
class Lists(backend: Backend) {
    class Item(
        val id: String,
        val itemId: String?,
        @Volatile var desired: Int,
        @Volatile var purchased: Int = 0,
        @Volatile var name: String? = null,
        @Volatile var notes: String? = null,
        @Volatile var link: String? = null,
        @Volatile var priority: String = "NONE",
        @Volatile var mostWanted: Boolean = false,
        val createDate: String = LocalDate.now().toString(),
    ) {
        val freeForm get() = itemId == null
    }

    /** A list, or a registry when [registry]; [fields] are its own fields as the app last sent them. */
    class PList(val id: String, @Volatile var owner: String, val registry: Boolean, @Volatile var fields: JsonObject, val wishlist: Boolean = false) {
        val items: MutableList<Item> = CopyOnWriteArrayList()
    }

    val lists = ConcurrentHashMap<String, PList>()
    val emails: MutableList<Pair<String, List<String>>> = CopyOnWriteArrayList()
    val starterLists: List<JsonObject>
    private val ids = AtomicLong(7_300_000)

    fun newId() = ids.incrementAndGet().toString()

    init {
        val seed = backend.data("lists").jsonObject
        starterLists = seed.getValue("starterLists").jsonArray.map { it.jsonObject }
        seed.getValue("registries").jsonArray.map { it.jsonObject }.forEach { reg ->
            val list = PList(reg.text("id")!!, "guest:" + reg.text("accountId"), true, JsonObject(reg - "items"))
            reg["items"]?.jsonArray?.forEach {
                val item = it.jsonObject
                list.items += Item(newId(), item.text("itemId"), item.int("desiredQuantity") ?: 1, item.int("purchasedQuantity") ?: 0,
                    mostWanted = item["mostWanted"]?.jsonPrimitive?.booleanOrNull == true)
            }
            lists[list.id] = list
        }
    }

    /** The owner's lists (not registries), its wish list first, made on first use (once, when asked at the same time). */
    @Synchronized
    fun of(owner: String): List<PList> {
        if (lists.values.none { it.owner == owner && it.wishlist }) {
            val wish = PList(newId(), owner, false, buildJsonObject { put("name", "Wish List") }, wishlist = true)
            lists[wish.id] = wish
        }
        return lists.values.filter { it.owner == owner && !it.registry }.sortedWith(compareBy({ !it.wishlist }, { it.id.toLong() }))
    }
}

object ListRoutes : Area {
    private const val BASE = "/ProductListService/v1"

    override fun register(router: Router, backend: Backend) {
        val state = { backend.state { Lists(backend) } }
        val accounts = { backend.state { Accounts(backend) } }
        val catalog = { backend.state { Catalog(backend) } }

        /** The signed-in guest (a valid guest-auth), else the anonymous session; neither is a 401. */
        fun owner(call: Call): String {
            if (call.param("guest-auth") != null) runCatching { accounts().holder(call) }.getOrNull()?.let { return "guest:${it.id}" }
            return call.param("anonymous-session-id")?.takeIf { it.isNotEmpty() }?.let { "anon:$it" }
                ?: throw HttpError(401, "No guest-auth or anonymous-session-id")
        }
        fun list(call: Call, id: String = call.path("listId")): Lists.PList = state().lists[id]
            ?.takeIf { it.registry || it.owner == owner(call) } ?: throw HttpError(404, "No list $id")

        fun itemJson(item: Lists.Item) = buildJsonObject {
            put("id", item.id)
            item.itemId?.let { put("itemId", it) }
            // A registry's item is found on the store map by its SKU
            item.itemId?.let { catalog().byItemId(it)?.text("sku") }?.let { put("bralalinSku", it) }
            put("desiredQuantity", item.desired)
            put("purchasedQuantity", item.purchased)
            put("createDate", item.createDate)
            put("freeForm", item.freeForm)
            item.name?.let { put("name", it) }
            item.link?.let { put("link", it) }
            item.notes?.let { put("notes", it) }
            put("priority", item.priority)
            put("mostWanted", item.mostWanted)
        }
        fun listJson(list: Lists.PList, withItems: Boolean = true) = JsonObject(list.fields + buildJsonObject {
            put("id", list.id)
            put("wishlist", list.wishlist)
            put("itemCount", list.items.size)
            put("items", if (withItems) JsonArray(list.items.map(::itemJson)) else JsonArray(emptyList()))
            if (list.registry) {
                val date = list.fields.text("eventDate")?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
                date?.let { put("daysAway", ChronoUnit.DAYS.between(LocalDate.now(), it)) }
                put("barcodeValue", "R" + list.id)
                // The link the share button sends: the registry's id and last name, as links to a registry carry them.
                put("giftRegistryUrl", "/gift-registry/details.html?registryId=${list.id}&lastName=${list.fields.text("lastName").orEmpty()}")
            } else {
                put("ownerAccountId", list.owner.substringAfter("guest:", ""))
            }
        })
        fun simpleJson(list: Lists.PList) = buildJsonObject {
            put("id", list.id)
            list.fields.text("name")?.let { put("name", it) }
            put("registry", list.registry)
            put("wishlist", list.wishlist)
            put("items", buildJsonArray {
                list.items.filter { it.itemId != null }.forEach { add(buildJsonObject { put("itemId", it.itemId); put("desiredQuantity", it.desired) }) }
            })
        }
        fun ownFields(body: JsonObject) = JsonObject(body.filterKeys { it !in setOf("id", "items", "itemCount", "wishlist", "ownerAccountId", "daysAway") })
        fun created(owner: String, body: JsonObject, registry: Boolean = false) =
            Lists.PList(state().newId(), owner, registry, ownFields(body)).also { state().lists[it.id] = it }
        fun addItem(list: Lists.PList, call: Call): Lists.Item {
            val itemId = call.require("item-id")
            val quantity = call.param("desired-quantity")?.toIntOrNull() ?: 1
            return list.items.firstOrNull { it.itemId == itemId }?.also { it.desired += quantity }
                ?: Lists.Item(state().newId(), itemId, quantity).also { list.items.add(0, it) }
        }

        // My lists
        router.get("$BASE/my-lists") { call -> Reply.json(JsonArray(state().of(owner(call)).map { listJson(it, false) })) }
        // The simple lists hold the owner's registries too (flagged "registry"), which the app counts.
        router.get("$BASE/my-lists/simple") { call ->
            val owner = owner(call)
            val registries = state().lists.values.filter { it.owner == owner && it.registry }
            Reply.json(JsonArray((state().of(owner) + registries).map(::simpleJson)))
        }
        router.get("$BASE/my-lists/{listId}") { call -> Reply.json(listJson(list(call))) }
        router.post("$BASE/my-lists") { call ->
            val body = call.json.jsonObject
            body.text("name")?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "A list needs a name")
            Reply.json(listJson(created(owner(call), body)))
        }
        router.put("$BASE/my-lists") { call ->
            val body = call.json.jsonObject
            val list = list(call, body.text("id") ?: throw HttpError(400, "Missing id"))
            list.fields = ownFields(body)
            Reply(200)
        }
        router.post("$BASE/my-lists/{listId}/items") { call ->
            val list = list(call)
            val item = Lists.Item(state().newId(), null, call.param("desired-quantity")?.toIntOrNull() ?: 1,
                call.param("purchased-quantity")?.toIntOrNull() ?: 0, call.require("item-name"), call.param("notes"))
            list.items.add(0, item)
            Reply.text(item.id)
        }
        router.put("$BASE/my-lists/{listId}/items") { call ->
            val body = call.json.jsonObject
            val item = list(call).items.firstOrNull { it.id == body.text("id") } ?: throw HttpError(404, "No item ${body.text("id")}")
            body.int("desiredQuantity")?.let { item.desired = it }
            body.int("purchasedQuantity")?.let { item.purchased = it }
            if (item.freeForm) body.text("name")?.let { item.name = it }
            item.notes = body.text("notes")
            body.text("priority")?.let { item.priority = it }
            Reply(200)
        }
        router.put("$BASE/my-lists/{listId}/items/{listItemId}/quantities") { call ->
            val item = list(call).items.firstOrNull { it.id == call.path("listItemId") } ?: throw HttpError(404, "No item")
            call.param("desired-quantity")?.toIntOrNull()?.let { item.desired = it }
            call.param("purchased-quantity")?.toIntOrNull()?.let { item.purchased = it }
            Reply(200)
        }
        for (action in listOf("copy", "move")) router.put("$BASE/my-lists/{listId}/items/$action") { call ->
            val source = list(call)
            val target = list(call, call.require("target-list-id"))
            call.params("list-item-ids").forEach { id ->
                val item = source.items.firstOrNull { it.id == id } ?: throw HttpError(404, "No item $id")
                target.items.add(0, Lists.Item(state().newId(), item.itemId, item.desired, item.purchased, item.name, item.notes, item.link, item.priority))
                if (action == "move") source.items.remove(item)
            }
            Reply(200)
        }
        // The anonymous session's lists go to the guest who signed in; its wish list's items join theirs.
        router.put("$BASE/my-lists/merge") { call ->
            val guest = "guest:" + accounts().holder(call).id
            val anonymous = "anon:" + call.require("anonymous-session-id")
            val wish = state().of(guest).first { it.wishlist }
            state().lists.values.filter { it.owner == anonymous }.forEach { list ->
                if (list.wishlist) { wish.items.addAll(list.items); state().lists.remove(list.id) } else list.owner = guest
            }
            Reply(200)
        }
        // Sets one product's quantity on each list the app sent (a list without an id is made).
        router.post("$BASE/my-lists/update-item") { call ->
            val body = call.json.jsonObject
            val itemId = body.text("itemId") ?: throw HttpError(400, "Missing itemId")
            val owner = owner(call)
            val changed = body["simpleLists"]?.jsonArray.orEmpty().map { it.jsonObject }.map { simple ->
                val list = simple.text("id")?.let { list(call, it) } ?: created(owner, buildJsonObject { put("name", simple.text("name")) })
                val quantity = simple.int("quantity") ?: 0
                val existing = list.items.firstOrNull { it.itemId == itemId }
                when {
                    quantity <= 0 -> existing?.let { list.items.remove(it) }
                    existing != null -> existing.desired = quantity
                    else -> list.items.add(0, Lists.Item(state().newId(), itemId, quantity))
                }
                simpleJson(list)
            }
            Reply.json(buildJsonObject { put("success", true); put("simpleLists", JsonArray(changed)) })
        }

        // Lists and registries alike
        router.post("$BASE/lists/{listId}/items") { call -> Reply.text(addItem(list(call), call).id) }
        router.delete("$BASE/lists/{listId}/items") { call ->
            val ids = call.params("list-item-ids").flatMap { it.split(',') }
            list(call).items.removeIf { it.id in ids }
            Reply(200)
        }
        router.delete("$BASE/lists/{listId}") { call ->
            val list = list(call)
            if (list.owner != owner(call) || list.wishlist) throw HttpError(403, "This list can't be deleted")
            state().lists.remove(list.id)
            Reply(200)
        }

        // Starter lists: adding one to a list puts its entries on it as free-form items.
        router.get("$BASE/starter-lists") { _ -> Reply.json(JsonArray(state().starterLists.map { JsonObject(it - "items") })) }
        router.get("$BASE/starter-lists/{id}") { call ->
            Reply.json(state().starterLists.firstOrNull { it.text("id") == call.path("id") } ?: throw HttpError(404, "No starter list"))
        }
        router.put("$BASE/my-lists/{listId}/starter-lists/{id}") { call ->
            val list = list(call)
            val starter = state().starterLists.firstOrNull { it.text("id") == call.path("id") } ?: throw HttpError(404, "No starter list")
            starter["items"]?.jsonArray?.map { it.jsonObject }?.forEach {
                list.items += Lists.Item(state().newId(), null, 1, name = it.text("name"), link = it.text("link"))
            }
            Reply.json(listJson(list))
        }

        // Gift registries
        router.get("$BASE/registries/search") { call ->
            val last = call.require("last-name")
            val first = call.param("first-name").orEmpty()
            Reply.json(JsonArray(state().lists.values.filter { reg ->
                val names = listOfNotNull(reg.fields.text("firstName"), reg.fields.text("spouseFirstName"))
                reg.registry && !reg.fields.text("privacySetting").equals("PRIVATE", true) &&
                    (listOf(reg.fields.text("lastName"), reg.fields.text("spouseLastName")).any { it.equals(last, true) }) &&
                    (first.isBlank() || names.any { it.startsWith(first, true) })
            }.map { listJson(it, false) }))
        }
        router.get("$BASE/registries") { call ->
            val owner = owner(call)
            val mine = state().lists.values.filter { it.registry && it.owner == owner }
            if (mine.isEmpty()) Reply.noContent() else Reply.json(JsonArray(mine.map { listJson(it, false) }))
        }
        router.get("$BASE/registries/{listId}") { call ->
            val reg = state().lists[call.path("listId")]?.takeIf { it.registry } ?: throw HttpError(404, "No registry")
            Reply.json(listJson(reg))
        }
        router.post("$BASE/registries") { call ->
            val reg = created(owner(call), call.json.jsonObject, registry = true)
            if (call.param("item-id") != null) addItem(reg, call)
            Reply.json(listJson(reg))
        }
        router.put("$BASE/registries") { call ->
            val body = call.json.jsonObject
            val reg = list(call, body.text("id") ?: throw HttpError(400, "Missing id"))
            if (reg.owner != owner(call)) throw HttpError(403, "Not your registry")
            reg.fields = ownFields(body)
            Reply.json(listJson(reg))
        }
        router.put("$BASE/registries/{listId}/items/{itemId}/notes-most-wanted") { call ->
            val item = list(call).items.firstOrNull { it.id == call.path("itemId") } ?: throw HttpError(404, "No item")
            item.notes = call.param("notes")
            item.mostWanted = call.param("most-wanted").toBoolean()
            call.param("desired-quantity")?.toIntOrNull()?.let { item.desired = it }
            call.param("purchased-quantity")?.toIntOrNull()?.let { item.purchased = it }
            Reply(200)
        }

        // E-mails: kept, not sent.
        router.post("/EcomEmailService/v2/product-list/{listId}/my-list/share") { call ->
            state().emails += call.path("listId") to call.json.jsonArray.map { it.jsonPrimitive.content }
            Reply(200)
        }
        router.post("/EcomEmailService/v1/product-list/{listId}/registry-creation") { call ->
            state().emails += call.path("listId") to emptyList()
            Reply(200)
        }
    }
}

private fun JsonObject.int(key: String): Int? = (this[key] as? JsonPrimitive)?.intOrNull
