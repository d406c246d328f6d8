/*
 * Stand-in for the app's backend (part of stubs/server): search and browsing over the seed
 * catalogue of data/catalog.json: suggestions and keyword search (SearchAndSuggestService), product
 * compare, category pages by id or name and their breadcrumbs (CategoryAndSearchService), and the
 * bargain (clearance) lists and bargain items, the promotions shown on results, the marketing
 * e-mail landing pages and the short links of QR codes of data/search.json.
 */
package stubs.server.routes

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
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

object SearchRoutes : Area {
    private const val SASS = "/SearchAndSuggestService/v1"
    private const val CASS = "/CategoryAndSearchService/v6"

    /** The facet that groups results by brand. */
    private const val BRAND = "brandName"

    override fun register(router: Router, backend: Backend) {
        val catalog = { backend.state { Catalog(backend) } }
        val categories = { backend.data("catalog").jsonObject.getValue("categories").jsonArray.map { it.jsonObject } }
        val bargains = { backend.data("search").jsonObject.getValue("bargains").jsonArray.map { it.jsonObject } }
        val stores = { backend.state { Stores(backend) } }

        fun JsonObject.num(key: String): Double? = (this[key] as? JsonPrimitive)?.doubleOrNull
        fun listPrice(p: JsonObject) = p.num("price") ?: 0.0
        fun salePrice(p: JsonObject) = p.num("salePrice") ?: listPrice(p)
        fun categoryIds(p: JsonObject) = (p["categoryIds"] as? JsonArray)?.map { it.jsonPrimitive.content }.orEmpty()

        /** Every word of [term] is in the product's title, brand, SKU or item id; "*" is every product. */
        fun matches(p: JsonObject, term: String?): Boolean {
            val words = term.orEmpty().trim().lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() && it != "*" }
            val text = listOf("title", "brandName", "sku", "itemId").mapNotNull { p.text(it) }.joinToString(" ").lowercase()
            return words.all { it in text }
        }

        /** The products whose brand is one of the chosen ones, when a brand is chosen. */
        fun filtered(products: List<JsonObject>, facets: JsonObject?): List<JsonObject> {
            val brands = (facets?.get(BRAND) as? JsonArray)?.map { it.jsonPrimitive.content.lowercase() }
                ?: return products
            return products.filter { it.text("brandName")?.lowercase() in brands }
        }

        /** Sorts by price when asked ("priceAsc", "Price_Asc", ...), else keeps the catalogue order. */
        fun sorted(products: List<JsonObject>, sort: String?) = when (sort?.replace("_", "")?.lowercase()) {
            "priceasc" -> products.sortedBy(::salePrice)
            "pricedesc" -> products.sortedByDescending(::salePrice)
            else -> products
        }

        fun page(call: Call, products: List<JsonObject>): List<JsonObject> {
            val size = (call.param("items-per-page") ?: call.param("itemsPerPage"))?.toIntOrNull() ?: 20
            val page = call.param("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            return products.drop((page - 1) * size).take(size)
        }

        fun brandCounts(products: List<JsonObject>) =
            products.mapNotNull { it.text("brandName") }.groupingBy { it }.eachCount().toSortedMap()

        /** The fields a search row and a category row share. */
        fun JsonObjectBuilder.row(p: JsonObject) {
            put("itemId", p.text("itemId"))
            put("bralalinSku", p.text("sku"))
            put("title", p.text("title"))
            put("brandName", p.text("brandName"))
            put("modelNumber", p.text("modelNumber"))
            put("fullImagePath", p.text("image"))
            put("fullImageMediumPath", p.text("image"))
            put("unitOfMeasure", p.text("unitOfMeasure"))
            put("categoryIds", JsonArray(categoryIds(p).map(::JsonPrimitive)))
        }

        val promotions = { backend.data("search").jsonObject.getValue("promotions").jsonArray.map { it.jsonObject } }

        fun promotionIds(p: JsonObject) = promotions()
            .filter { promo -> promo["itemIds"]!!.jsonArray.any { it.jsonPrimitive.content == p.text("itemId") } }
            .mapNotNull { it.text("id") }

        fun searchItem(p: JsonObject, position: Int) = buildJsonObject {
            row(p)
            put("promotionIds", JsonArray(promotionIds(p).map(::JsonPrimitive)))
            put("listPrice", listPrice(p))
            put("salePrice", salePrice(p))
            put("orderable", true)
            put("showButton", true)
            put("itemPosition", position)
        }

        fun selectDto(p: JsonObject, position: Int) = buildJsonObject {
            row(p)
            put("documentPosition", position)
            put("showAddToCart", true)
        }

        fun navigation(
            call: Call,
            rows: List<JsonElement>,
            total: Int,
            search: String?,
            category: JsonObject?,
            subMenus: JsonArray,
        ) = buildJsonObject {
            put("searchResult", buildJsonObject {
                put("numberPerPage", (call.param("itemsPerPage") ?: call.param("items-per-page"))?.toIntOrNull() ?: 20)
                put("objectCount", total)
                put("searchString", search)
                put("selectDTOs", JsonArray(rows))
            })
            category?.let {
                put("categoryResult", buildJsonObject {
                    put("categoryId", it.text("categoryId"))
                    put("parentDescription", it.text("description"))
                    it["properties"]?.let { properties -> put("properties", properties) }
                })
            }
            // A landing category's page content (data/content.json), as the content pages read it.
            category?.text("categoryId")?.let { backend.data("content").jsonObject[it] }?.let { put("content", it) }
            put("searchSubMenus", subMenus)
        }

        fun brandMenu(products: List<JsonObject>) = buildJsonArray {
            val counts = brandCounts(products)
            if (counts.isNotEmpty()) add(buildJsonObject {
                put("displayTitle", "Brand")
                put("inputName", BRAND)
                put("menuChoices", JsonArray(counts.map { (brand, count) ->
                    buildJsonObject {
                        put("displayName", brand)
                        put("submitValue", brand)
                        put("productCount", count)
                    }
                }))
            })
        }

        router.get("$SASS/suggest.ajx") { call ->
            val term = call.param("search").orEmpty()
            val titles = catalog().products.filter { term.isNotBlank() && matches(it, term) }.mapNotNull { it.text("title") }
            // With no product to suggest, the categories whose name holds the term are offered.
            val fallback = titles.isEmpty()
            val suggestions = if (!fallback) titles.distinct().take(8).map { buildJsonObject { put("value", it) } }
            else categories().filter { term.isNotBlank() && it.text("description").orEmpty().contains(term.trim(), ignoreCase = true) }
                .map { category ->
                    buildJsonObject {
                        put("id", category.text("categoryId"))
                        put("value", "All ${category.text("description")}")
                        put("facets", JsonArray(brandCounts(catalog().products.filter { category.text("categoryId") in categoryIds(it) }).keys.map(::JsonPrimitive)))
                    }
                }
            Reply.json(buildJsonObject {
                put("responseId", "suggest-${term.hashCode()}")
                put("suggestions", JsonArray(suggestions))
                put("fallback", fallback)
            })
        }

        router.post("$SASS/search") { call ->
            val body = call.json.jsonObject
            val term = body.text("search")
            // A search for a category's name is a redirect to its page.
            categories().firstOrNull { it.text("description").equals(term?.trim(), ignoreCase = true) }?.let {
                return@post Reply.json(buildJsonObject { put("contentUrl", "store.html?cid=${it.text("categoryId")}") })
            }
            val hits = catalog().products.filter { matches(it, term) }
            val shown = sorted(filtered(hits, body["selectedFacets"] as? JsonObject), body.text("sortByType"))
            // A search that finds nothing suggests the catalogue's words nearest to its own.
            val spelling = if (hits.isNotEmpty() || term.isNullOrBlank()) emptyList() else {
                val words = catalog().products.flatMap { it.text("title").orEmpty().lowercase().split(Regex("[^a-z0-9]+")) }.filter { it.length > 2 }.toSet()
                listOfNotNull(term.lowercase().split(Regex("\\s+")).map { w -> words.minByOrNull { distance(it, w) }?.takeIf { distance(it, w) <= 2 } ?: w }
                    .joinToString(" ").takeIf { it != term.lowercase() })
            }
            Reply.json(buildJsonObject {
                put("spellingSuggestions", JsonArray(spelling.map(::JsonPrimitive)))
                put("items", JsonArray(page(call, shown).mapIndexed { i, p -> searchItem(p, i + 1) }))
                put("totalItems", shown.size)
                put("facetGroups", buildJsonArray {
                    val counts = brandCounts(hits)
                    if (counts.isNotEmpty()) add(buildJsonObject {
                        put("display", "Brand")
                        put("value", BRAND)
                        put("options", JsonArray(counts.map { (brand, count) -> buildJsonObject { put("value", brand); put("count", count) } }))
                    })
                })
                put("trackingId", "track-${term.hashCode()}")
                put("searchSource", "Local")
            })
        }

        router.get("$SASS/compare-item") { call ->
            val product = catalog().byItemId(call.require("item-id")) ?: throw HttpError(404, "No such item")
            val category = call.param("category-id") ?: categoryIds(product).firstOrNull()
            val others = catalog().products.filter { category in categoryIds(it) && it != product }
            Reply.json(buildJsonObject {
                put("items", JsonArray(others.mapIndexed { i, p -> searchItem(p, i + 1) }))
                put("totalItems", others.size)
            })
        }

        router.post("$CASS/category-navigation") { call ->
            val body = call.json.jsonObject
            val category = categories().firstOrNull {
                it.text("categoryId") == body.text("categoryId") ||
                    (body.text("categoryName") != null && it.text("description").equals(body.text("categoryName"), ignoreCase = true))
            } ?: return@post Reply.json(buildJsonObject { })
            // A measured category (data/catalog.json's contentUrl) sends its measurement page until the measures come.
            if (category.text("contentUrl") != null && (body["primaryMeasurement"] as? JsonPrimitive)?.doubleOrNull == null)
                return@post Reply.json(JsonObject(navigation(call, emptyList(), 0, null, category, JsonArray(emptyList())) + ("contentUrl" to category.getValue("contentUrl"))))
            val id = category.text("categoryId")
            val search = call.param("search")
            val inCategory = catalog().products.filter { id in categoryIds(it) }
            val hits = inCategory.filter { matches(it, search) }
            val shown = sorted(filtered(hits, body["filterMap"] as? JsonObject), body.text("sort"))
            // The brand menu offers the category's brands, whatever the search.
            Reply.json(navigation(call, page(call, shown).mapIndexed { i, p -> selectDto(p, i + 1) }, shown.size, search, category, brandMenu(inCategory)))
        }

        router.post("$CASS/search-navigation") { call ->
            val body = call.json.jsonObject
            val store = call.param("storeNumber")
            // "STORE" keeps the bargains of the selected store; any distance keeps them all.
            val inReach = bargains().filter { body.text("searchLocation") != "STORE" || it.text("storeId") == store }
            val search = call.param("search")
            val shown = inReach.filter { b -> search.isNullOrBlank() || search.trim().lowercase().split(Regex("\\s+")).all { it in b.text("title").orEmpty().lowercase() } }
            val rows = shown.mapIndexed { i, b ->
                buildJsonObject {
                    put("itemId", b.text("bargainItemId"))
                    put("title", b.text("title"))
                    put("bralalinSku", b.text("sku"))
                    put("unitOfMeasure", b.text("unitOfMeasure"))
                    put("bargainItem", true)
                    put("storeId", b.text("storeId"))
                    put("storeName", b.text("storeId")?.let { stores().find(it)?.text("name") })
                    put("raysListListPrice", b.num("originalPrice"))
                    put("raysListSalePrice", b.num("sellingPrice"))
                    put("longDescription", b.text("description"))
                    put("qty", b.num("qty"))
                    put("documentPosition", i + 1)
                }
            }
            Reply.json(navigation(call, rows, rows.size, search, null, JsonArray(emptyList())))
        }

        router.get("$CASS/parent-categories-by-ids") { call ->
            // Each category's chain runs from itself up to the catalogue's root, "All Departments".
            Reply.json(buildJsonObject {
                call.params("categoryIds").forEach { id ->
                    val chain = generateSequence(categories().firstOrNull { it.text("categoryId") == id }) { c ->
                        c.text("parentId")?.let { parent -> categories().firstOrNull { it.text("categoryId") == parent } }
                    }.toList()
                    if (chain.isNotEmpty()) put(id, JsonArray(chain.map { c ->
                        buildJsonObject { put("categoryId", c.text("categoryId")); put("description", c.text("description")) }
                    } + buildJsonObject { put("categoryId", "0"); put("description", "All Departments") }))
                }
            })
        }

        router.get("/EMAILS/v1/landing/{landingId}") { call ->
            val landing = (backend.data("search").jsonObject.getValue("landings").jsonObject[call.path("landingId")] as? JsonArray)
                ?.mapNotNull { catalog().byItemId(it.jsonPrimitive.content) }
                ?: throw HttpError(404, "No such landing page")
            // The items the e-mail's reader clicked come first.
            val clicked = call.params("clicked-item-id")
            val shown = landing.sortedByDescending { it.text("itemId") in clicked }
            Reply.json(buildJsonObject {
                put("items", JsonArray(page(call, shown).mapIndexed { i, p -> searchItem(p, i + 1) }))
                put("totalResults", shown.size)
            })
        }

        router.get("/PromotionService/v3/promotion/display") { call ->
            val ids = call.params("ids")
            Reply.json(buildJsonObject {
                promotions().filter { it.text("id") in ids }.forEach { put(it.text("id")!!, buildJsonObject { put("title", it.text("title")) }) }
            })
        }

        // The short links that printed QR codes carry lead to a page of the site.
        router.get("/qr/{code}") { call ->
            val target = backend.data("search").jsonObject.getValue("shortLinks").jsonObject[call.path("code")]
                ?.jsonPrimitive?.content ?: throw HttpError(404, "No such link")
            Reply(302, headers = mapOf("Location" to target))
        }

        router.get("/ProductDetailsService/v9/products/bargain-item/{id}") { call ->
            val bargain = bargains().firstOrNull { it.text("bargainItemId") == call.path("id") }
                ?: throw HttpError(404, "No such bargain item")
            Reply.json(JsonObject(bargain - "itemId"))
        }
    }
}

/** The number of one-letter edits between [a] and [b]. */
private fun distance(a: String, b: String): Int {
    var row = IntArray(b.length + 1) { it }
    for (i in 1..a.length) {
        val next = IntArray(b.length + 1)
        next[0] = i
        for (j in 1..b.length) {
            next[j] = minOf(row[j] + 1, next[j - 1] + 1, row[j - 1] + if (a[i - 1] == b[j - 1]) 0 else 1)
        }
        row = next
    }
    return row[b.length]
}
