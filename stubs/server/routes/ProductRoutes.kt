/*
 * Stand-in for the app's backend (part of stubs/server): product pages (ProductDetailsService v9:
 * details, variation pages, store inventory, shipping quotes, sliders, recommendations, MMLs and
 * the room visualiser id), the products a calculator type recommends, custom products
 * (CustomProductService: requirements, configuration and pricing) and utility rebates (the
 * EcoRebates search), over the seed products of data/catalog.json, the custom products of
 * data/customProducts.json and data/ecoRebates.json.
 */
package stubs.server.routes

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.double
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.int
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
import java.nio.file.Files
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.roundToInt

/** The seed products, and the custom ones with what their pricing needs. */
class Catalog(backend: Backend) {
    val products: List<JsonObject> = backend.data("catalog").jsonObject.getValue("products").jsonArray.map { it.jsonObject }
    val custom: Map<String, JsonObject> = backend.data("customProducts").jsonObject.mapValues { it.value.jsonObject }

    fun byItemId(itemId: String): JsonObject? = products.firstOrNull { it.text("itemId") == itemId }
    fun bySku(sku: String): JsonObject? = products.firstOrNull { it.text("sku") == sku }

    /** The other products of an item's variation group, the item included, in seed order. */
    fun group(product: JsonObject): List<JsonObject> =
        product.text("variationGroup")?.let { group -> products.filter { it.text("variationGroup") == group } } ?: emptyList()
}

private fun JsonObject.num(key: String): Double? = (this[key] as? JsonPrimitive)?.doubleOrNull

private fun JsonObject.flag(key: String): Boolean = (this[key] as? JsonPrimitive)?.content == "true"

private fun money(value: Double) = "$" + String.format(Locale.US, "%,.2f", value)

object ProductRoutes : Area {
    private const val BASE = "/ProductDetailsService/v9/products"
    private const val CUSTOM = "/CustomProductService/v1/custom-product"

    /** Variation values sent in one page. */
    private const val PAGE = 3

    /** Shipping is free from this order value on. */
    private const val FREE_SHIPPING = 49.0

    /** The store a request is priced at when it names none. */
    private const val DEFAULT_STORE = "3011"

    /** The store number the app sends while no store is picked (StoreManager's, which StoreProduct.hasStore reads as none). */
    private const val NO_STORE = "3598"

    override fun register(router: Router, backend: Backend) {
        val catalog = { backend.state { Catalog(backend) } }
        val stores = { backend.state { Stores(backend) } }

        fun storeOf(call: Call) = (call.param("n") ?: call.param("store-number") ?: call.param("storeNumber"))?.takeIf { it != NO_STORE } ?: DEFAULT_STORE

        fun stock(product: JsonObject, store: String) =
            (product["inventory"] as? JsonObject)?.get(store)?.jsonPrimitive?.int ?: 0

        fun productDto(product: JsonObject) = buildJsonObject {
            put("itemId", product.text("itemId"))
            put("sku", product.text("sku"))
            put("title", product.text("title"))
            put("brandName", product.text("brandName"))
            put("modelNumber", product.text("modelNumber"))
            put("compositeModelNumber", product.text("modelNumber"))
            // The app builds a picture's address from the media folder and the file's name.
            val image = product.text("image")
            put("mediaPath", image?.substringBeforeLast('/'))
            put("image", image?.substringAfterLast('/'))
            // The product's page on the site, as a product link names it.
            put("seoUrl", "/main/p-${product.text("itemId")}.htm")
            put("unitOfMeasure", product.text("unitOfMeasure"))
            put("categoryIds", product["categoryIds"] ?: JsonArray(emptyList()))
            put("available", true)
            put("variationItem", product.text("variationGroup") != null)
            put("variationValue", product.text("variationValue"))
            // The page's images, specifications, questions and properties, where the seed gives them.
            for (key in listOf("alternateImages", "threeSixtyImages", "specifications", "faq", "properties", "augmentedRealityImage", "itemType", "hasStoreMap")) {
                product[key]?.let { put(key, it) }
            }
            catalog().custom[product.text("itemId")]?.let { put("itemType", it.getValue("itemType")) }
        }

        /**
         * The page's availability groups: pickup at the store (its stock there, a link to the stores
         * around and, where the store has it on its map, its aisle) and delivery, with the estimate.
         */
        fun availability(product: JsonObject, store: String, onHand: Int) = buildJsonArray {
            add(buildJsonObject {
                put("title", "Pickup")
                put("available", onHand > 0)
                put("subtitles", buildJsonArray {
                    add(buildJsonObject {
                        put("text", "{0} in stock at {1}")
                        put("placeholders", buildJsonArray {
                            add(buildJsonObject { put("text", "$onHand"); put("actions", buildJsonArray { add("BOLD") }) })
                            add(buildJsonObject { put("text", stores().find(store)?.text("name") ?: store); put("actions", buildJsonArray { add("STORE_AVAIL") }) })
                        })
                    })
                })
            })
            add(buildJsonObject {
                put("title", "Delivery")
                put("available", product.flag("shippable"))
                put("showShippingEstimate", product.flag("shippable"))
                put("availabilityText", if (product.flag("shippable")) "Ships to you" else "Not available for delivery")
            })
        }

        fun variationValue(product: JsonObject) = buildJsonObject {
            put("itemId", product.text("itemId"))
            put("name", product.text("variationValue"))
            put("orderable", true)
            put("sku", product.text("sku"))
            put("image", product.text("image"))
        }

        /** One page of an item's variation group, starting after [start]. */
        fun variations(product: JsonObject, start: Int): JsonObject? {
            val group = catalog().group(product).takeIf { it.size > 1 } ?: return null
            val page = group.drop(start).take(PAGE)
            return buildJsonObject {
                put("variationType", "DROP_DOWN")
                put("totalVariations", group.size)
                put("lastVariationPosition", start + page.size)
                put("title", product.text("variationTitle") ?: "Options")
                put("selectedName", product.text("variationValue"))
                put("variationValueDTOs", JsonArray(page.map(::variationValue)))
            }
        }

        fun details(product: JsonObject, store: String): JsonObject {
            val price = product.num("price") ?: 0.0
            // Without a sale the current price is the list price.
            val sale = product.num("salePrice") ?: price
            val onHand = stock(product, store)
            return buildJsonObject {
                put("productDTO", productDto(product))
                put("storeProductDTO", buildJsonObject {
                    put("listPrice", price)
                    put("salePrice", sale)
                    put("storeId", store)
                    put("showStorePricing", true)
                    put("guestOrderableCode", if (product.flag("shippable")) "SHIP_TO_GUEST" else "NOT_AVAILABLE")
                    put("pickUpAtStoreCode", if (onHand > 0) "BRALALIN_PICK" else "NOT_AVAILABLE")
                })
                put("inventoryDTO", buildJsonObject {
                    put("storeOnhandInventory", onHand)
                    put("storeDisplayInventory", onHand)
                    put("pickUpInventory", onHand)
                    put("pickUpQuantityAvailable", onHand)
                })
                put("storeAvailabilityDTO", buildJsonObject {
                    // A custom product is made to order.
                    put("orderable", onHand > 0 || product.flag("shippable") || product.text("itemId") in catalog().custom)
                    put("pickUpAtStoreAvailable", onHand > 0)
                    put("shipToGuestAvailable", product.flag("shippable"))
                    put("pinnableOnMap", product.flag("hasStoreMap"))
                })
                put("variationDTOs", JsonArray(listOfNotNull(variations(product, 0))))
                put("availabilityDetailsDTOs", availability(product, store, onHand))
                product["calculatorDTOs"]?.let { put("calculatorDTOs", it) }
            }
        }

        fun slider(product: JsonObject) = buildJsonObject {
            val price = product.num("salePrice") ?: product.num("price") ?: 0.0
            put("orderable", true)
            put("shipToStoreOnly", !product.flag("shippable"))
            put("productDTO", productDto(product))
            put("priceDTO", buildJsonObject {
                put("priceDisplay", money(price))
                put("sale", product.num("salePrice") != null)
                // The price and its unit that the slider's price line shows
                put("finalPrice", buildJsonObject { put("finalPrice", price); put("unitOfMeasure", product.text("unitOfMeasure")) })
            })
        }

        fun item(call: Call) = catalog().byItemId(call.path("itemId")) ?: throw HttpError(404, "No product ${call.path("itemId")}")

        fun ids(call: Call) = call.params("ids").flatMap { it.split(',') }.filter { it.isNotBlank() }

        router.get("$BASE/id/{itemId}") { call -> Reply.json(details(item(call), storeOf(call))) }

        router.get("$BASE/ids") { call ->
            Reply.json(JsonArray(ids(call).mapNotNull { catalog().byItemId(it) }.map { details(it, storeOf(call)) }))
        }

        router.get("$BASE/skus") { call ->
            val skus = call.params("skus").flatMap { it.split(',') }
            Reply.json(JsonArray(skus.mapNotNull { catalog().bySku(it) }.map { details(it, storeOf(call)) }))
        }

        // A barcode is a SKU with a check digit; with skuFallback its first seven digits are
        // looked up as a SKU.
        router.get("$BASE/upc/{barcode}") { call ->
            val barcode = call.path("barcode")
            val product = catalog().products.firstOrNull { it.text("upc") == barcode }
                ?: catalog().bySku(barcode.take(7)).takeIf { call.param("skuFallback") == "true" }
                ?: throw HttpError(404, "No product for $barcode")
            Reply.json(details(product, storeOf(call)))
        }

        router.get("$BASE/ids-from-skus") { call ->
            val found = call.params("skus").mapNotNull { sku ->
                catalog().bySku(sku)?.let { buildJsonObject { put("sku", sku); put("itemIds", JsonArray(listOf(JsonPrimitive(it.text("itemId"))))) } }
            }
            if (found.isEmpty()) Reply.noContent() else Reply.json(JsonArray(found))
        }

        router.get("$BASE/id/{itemId}/variations") { call ->
            val start = call.param("start-position")?.toIntOrNull() ?: 0
            Reply.json(variations(item(call), start) ?: throw HttpError(404, "No variations"))
        }

        // The stores around a point, nearest first, each with the item's stock there.
        router.get("$BASE/id/{itemId}/store-inventory") { call ->
            val product = item(call)
            val lat = call.require("latitude").toDoubleOrNull() ?: throw HttpError(400, "Bad latitude")
            val long = call.require("longitude").toDoubleOrNull() ?: throw HttpError(400, "Bad longitude")
            val rows = stores().all.mapNotNull { store ->
                val address = store["address"] as? JsonObject ?: return@mapNotNull null
                val point = address.getValue("latitude").jsonPrimitive.double to address.getValue("longitude").jsonPrimitive.double
                val number = store.text("number") ?: return@mapNotNull null
                val onHand = stock(product, number)
                buildJsonObject {
                    put("address", address.text("street"))
                    put("city", address.text("city"))
                    put("state", address.text("state"))
                    put("zip", address.text("zip"))
                    put("name", store.text("name"))
                    put("abbreviation", store.text("abbr"))
                    put("frontEndPhone", store.text("phoneNumber"))
                    put("distance", Math.round(miles(lat to long, point) * 10) / 10.0)
                    put("storeLatitude", point.first)
                    put("storeLongitude", point.second)
                    put("storeId", number)
                    put("inventory", onHand)
                    put("displayInventory", onHand)
                    put("pickUpAtStoreAvailable", onHand > 0)
                    put("storeOrderable", onHand > 0)
                }
            }.sortedBy { it.getValue("distance").jsonPrimitive.double }
            Reply.json(JsonArray(rows))
        }

        // Standard shipping is free from $49 of goods on, else $8.99 and $1 an extra unit;
        // express costs three times that, at least $19.99.
        router.get("$BASE/id/{itemId}/shipping-options") { call ->
            val product = item(call)
            val zip = call.require("zip")
            if (!Regex("\\d{5}").matches(zip.take(5))) throw HttpError(400, "Invalid postal code")
            val quantity = call.param("quantity")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            if (!product.flag("shippable")) {
                return@get Reply.json(buildJsonObject {
                    put("estimates", JsonArray(emptyList()))
                    put("message", "This item is not available for shipping to $zip.")
                })
            }
            val goods = (product.num("salePrice") ?: product.num("price") ?: 0.0) * quantity
            val standard = if (goods >= FREE_SHIPPING) 0.0 else 8.99 + (quantity - 1)
            val express = maxOf(19.99, standard * 3)
            val day = DateTimeFormatter.ofPattern("EEE, MMM d", Locale.US)
            fun estimate(method: String, days: Long, price: Double) = buildJsonObject {
                put("method", method)
                put("arrivalDateDisplay", "Arrives by " + LocalDate.now().plusDays(days).format(day))
                put("priceDisplay", if (price == 0.0) "FREE" else money(price))
            }
            Reply.json(buildJsonObject {
                put("estimates", JsonArray(listOf(estimate("Standard", 5, standard), estimate("Express", 2, express))))
                put("shipDisclaimer", "Free standard shipping on orders of ${money(FREE_SHIPPING)} or more.")
            })
        }

        router.get("$BASE/slider-products") { call ->
            Reply.json(JsonArray(ids(call).mapNotNull { catalog().byItemId(it) }.map(::slider)))
        }

        // The MMLs of an item: the parts its seed entry lists.
        router.get("$BASE/id/{itemId}/mmls") { call ->
            val parts = (item(call)["mmlComponents"] as? JsonArray).orEmpty().mapNotNull { catalog().byItemId(it.jsonPrimitive.content) }
            Reply.json(JsonArray(parts.map { part ->
                buildJsonObject {
                    put("itemId", part.text("itemId"))
                    put("sku", part.text("sku"))
                    put("title", part.text("title"))
                    put("image", part.text("image"))
                    put("listPrice", part.num("price") ?: 0.0)
                    put("salePrice", part.num("salePrice") ?: 0.0)
                }
            }))
        }

        // Customers who bought an item also bought the other items of its categories.
        router.get("$BASE/also-bought") { call ->
            val model = call.require("model-number")
            val product = catalog().products.firstOrNull { it.text("modelNumber") == model } ?: return@get Reply.json(JsonArray(emptyList()))
            val categories = product.categories()
            Reply.json(JsonArray(catalog().products.filter { it !== product && it.categories().any(categories::contains) }.take(8).map(::slider)))
        }

        router.get("$BASE/also-shopped") { call ->
            val inCart = ids(call).toSet()
            val categories = inCart.mapNotNull { catalog().byItemId(it) }.flatMap { it.categories() }.toSet()
            Reply.json(JsonArray(catalog().products.filter { it.text("itemId") !in inCart && it.categories().any(categories::contains) }.take(8).map(::slider)))
        }

        // Flooring and wall colours can be seen in a room; the visualiser knows them by SKU.
        router.get("$BASE/id/{itemId}/roomvo") { call ->
            val product = item(call)
            Reply.json(buildJsonObject {
                put("product", product.text("itemId"))
                put("isVisualizable", product.flag("visualizable"))
                put("productCode", product.text("sku"))
            })
        }

        // Utility rebates for the given items (the app sends item ids as skus), the largest first.
        router.get("/api/search/bralalin/productRebateDetails.json") { call ->
            val rebates = backend.data("ecoRebates").jsonObject
            val details = call.params("skus").flatMap { it.split(',') }.mapNotNull { id ->
                val programs = (rebates[id] as? JsonArray)?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
                buildJsonObject {
                    val best = programs.maxBy { it.jsonObject["purchaseRebate"]?.jsonObject?.num("amount") ?: 0.0 }.jsonObject
                    put("rebatePrograms", programs)
                    put("maxRebate", best["purchaseRebate"] ?: JsonNull)
                    put("maxRebateAmountLabel", best.text("amountLabel"))
                    put("product", buildJsonObject { put("mpn", catalog().byItemId(id)?.text("modelNumber")) })
                }
            }
            Reply.json(buildJsonObject {
                put("EcoRebatesResponse", buildJsonObject {
                    put("productRebateDetails", JsonArray(details))
                    put("totalItemCount", details.size)
                })
            })
        }

        // The products that a product calculator's type recommends: those whose calculators (as the seed
        // gives them) are of that type, a page of them.
        router.post("/CategoryAndSearchService/v6/calculator-type-search") { call ->
            val type = call.require("calculatorType")
            val size = call.param("itemsPerPage")?.toIntOrNull() ?: 20
            val page = call.param("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            val found = catalog().products.filter { p -> (p["calculatorDTOs"] as? JsonArray).orEmpty().any { it.jsonObject.text("type") == type } }
            Reply.json(buildJsonObject {
                put("searchResult", buildJsonObject {
                    put("numberPerPage", size)
                    put("objectCount", found.size)
                    put("selectDTOs", JsonArray(found.drop((page - 1) * size).take(size).mapIndexed { i, p ->
                        buildJsonObject {
                            put("itemId", p.text("itemId"))
                            put("title", p.text("title"))
                            put("fullImagePath", p.text("image"))
                            put("documentPosition", (page - 1) * size + i + 1)
                        }
                    }))
                })
            })
        }

        // The seed products' pictures (main, other and 360 views), in the media folder and its size
        // folders: one placeholder image (data/productPicture.png) for each picture the seed names.
        fun picture(call: Call): Reply {
            val file = call.path("file")
            val named = catalog().products.any { p ->
                p.text("image")?.substringAfterLast('/') == file ||
                    listOf("alternateImages", "threeSixtyImages").any { key -> (p[key] as? JsonArray).orEmpty().any { it.jsonPrimitive.content == file } }
            }
            if (!named) throw HttpError(404, "No picture $file")
            return Reply.file(Files.readAllBytes(backend.dataDir.resolve("productPicture.png")), "image/png")
        }
        router.get("/main/items/media/{file}", ::picture)
        router.get("/main/items/media/{folder}/{file}", ::picture)

        registerCustom(router, catalog)
    }

    private fun JsonObject.categories() = (this["categoryIds"] as? JsonArray).orEmpty().map { it.jsonPrimitive.content }

    /**
     * Custom products: a requirement per item, measured in inches, priced per unit of length (and
     * width when it has one) rounded up to the increment, plus a base charge.
     */
    private fun registerCustom(router: Router, catalog: () -> Catalog) {
        fun custom(itemId: String) = catalog().custom[itemId] ?: throw HttpError(400, "$itemId is not a custom product")

        router.get("$CUSTOM/requirements") { call ->
            Reply.json(JsonObject(call.params("item-id").associateWith { id ->
                catalog().custom[id]?.let { JsonObject(it.getValue("requirement").jsonObject + ("customProduct" to JsonPrimitive(true))) }
                    ?: buildJsonObject { put("customProduct", false) }
            }))
        }

        router.get("$CUSTOM/requirements/{itemId}/num-blinds") { call ->
            val spec = custom(call.path("itemId"))
            val width = call.require("primary-measurement").toDoubleOrNull() ?: throw HttpError(400, "Bad width")
            val perBlind = spec.num("maxBlindWidth") ?: width
            val min = ceil(width / perBlind).toInt().coerceAtLeast(1)
            Reply.json(buildJsonObject {
                put("minNumBlinds", min)
                put("maxNumBlinds", minOf(3, maxOf(min, (width / 12).toInt())))
                put("blindSpacing", spec.num("blindSpacing") ?: 0.0)
            })
        }

        router.post("$CUSTOM/initialize") { call ->
            val itemId = call.json.jsonObject.text("itemId") ?: throw HttpError(400, "Missing itemId")
            Reply.json(custom(itemId)["configurations"] ?: JsonArray(emptyList()))
        }

        router.post("$CUSTOM/finalize") { call ->
            val body = call.json.jsonObject
            val itemId = body.text("itemId") ?: throw HttpError(400, "Missing itemId")
            val spec = custom(itemId)
            val requirement = spec.getValue("requirement").jsonObject
            val primary = body.num("primaryMeasurement")
            val secondary = body.num("secondaryMeasurement")
            val errors = buildList {
                fun check(value: Double?, label: String, prefix: String) {
                    if (requirement[prefix + "MeasurementRequired"]?.jsonPrimitive?.content != "true") return
                    val min = requirement.num("min${prefix.replaceFirstChar { it.uppercase() }}Measurement") ?: 0.0
                    val max = requirement.num("max${prefix.replaceFirstChar { it.uppercase() }}Measurement") ?: Double.MAX_VALUE
                    when {
                        value == null -> add("$label is required.")
                        value < min || value > max -> add("$label must be between ${min.trim()} and ${max.trim()} inches.")
                    }
                }
                check(primary, requirement.text("primaryMeasurementLabel") ?: "Length", "primary")
                check(secondary, requirement.text("secondaryMeasurementLabel") ?: "Width", "secondary")
            }
            val price = if (errors.isEmpty()) customPrice(spec, requirement, primary, secondary, body) else 0.0
            val answer = JsonObject(body + mapOf(
                "errorMessages" to JsonArray(errors.map(::JsonPrimitive)),
                "valid" to JsonPrimitive(errors.isEmpty()),
                "customPriceDTO" to buildJsonObject { put("listPrice", price) },
                "customerDisplayBullets" to JsonArray(listOfNotNull(
                    primary?.let { "${requirement.text("primaryMeasurementLabel") ?: "Length"}: ${it.trim()}\"" },
                    secondary?.takeIf { requirement[ "secondaryMeasurementRequired"]?.jsonPrimitive?.content == "true" }
                        ?.let { "${requirement.text("secondaryMeasurementLabel") ?: "Width"}: ${it.trim()}\"" },
                ).map(::JsonPrimitive)),
            ))
            Reply.json(answer)
        }
    }

    /** Base charge plus the rate for each started increment of length (times width in feet, if any) and the chosen options. */
    private fun customPrice(spec: JsonObject, requirement: JsonObject, primary: Double?, secondary: Double?, body: JsonObject): Double {
        val step = requirement.num("primaryMeasurementIncrement")?.takeIf { it > 0 } ?: 1.0
        val length = ceil((primary ?: 0.0) / step) * step
        val width = secondary?.takeIf { requirement["secondaryMeasurementRequired"]?.jsonPrimitive?.content == "true" }
        val area = if (width != null) length * width / 144 else length / 12
        val options = (body["selectedConfigChoiceIds"] as? JsonArray).orEmpty().sumOf { id ->
            (spec["choicePrices"] as? JsonObject)?.num(id.jsonPrimitive.content) ?: 0.0
        }
        val total = (spec.num("basePrice") ?: 0.0) + area * (spec.num("pricePerFoot") ?: 0.0) + options
        return (total * 100).roundToInt() / 100.0
    }

    private fun Double.trim() = if (this == Math.floor(this)) toLong().toString() else toString()
}
