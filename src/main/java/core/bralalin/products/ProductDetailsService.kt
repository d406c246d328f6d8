/*
 * Fetches product details from the ProductDetailsService endpoints, either one product at a time
 * or many in batches. A single lookup goes through GetProductBy, which picks a request by
 * ProductType. The SKU request turns the SKU into a barcode and reuses the barcode request. A
 * batch lookup goes through GetProductsBy, which groups identifiers by type and passes item ids
 * and SKUs to batch requests. Those batch requests halve and retry a batch that times out or fails
 * with a status. Query flags come from the helper extensions at the end, and applyParams also adds
 * the current store number from StoreManager.
 */
package core.bralalin.products

import core.bralalin.networking.KtorRequest
import core.bralalin.networking.BralalinService
import core.bralalin.products.model.ProductDetails
import core.bralalin.products.model.ProductIdentityAdapter
import core.bralalin.products.model.SkuToItemIds
import core.bralalin.search.SearchHistoryManager
import core.bralalin.search.UrlId
import core.bralalin.search.model.SearchHistoryItem
import core.utils.http.StatusCodeException
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import kotlin.coroutines.cancellation.CancellationException
import core.bralalin.store.StoreManager

/**
 * Holds no state of its own; each nested class keeps its inputs as constructor fields and does its
 * work in request(client).
 */
object ProductDetailsService : BralalinService {
    /**
     * Resolves one product from an identifier whose meaning is chosen by skuType: BARCODE, SKU, or
     * anything else (null included), which is treated as an item id.
     */
    class GetProductBy(
        private val skuType: ProductType?,
        private val identifier: String?,
        private val priceFlag: Boolean,
        private val calculatorFlag: Boolean,
        private val saveHistory: Boolean,
    ) : KtorRequest<ProductDetails>("Find Product") {
        /**
         * These core include flags all follow priceFlag, so turning pricing off also drops
         * product, sales item, store product and details data.
         */
        private val productFlag = priceFlag
        private val salesItemFlag = priceFlag
        private val storeProductFlag = priceFlag
        private val detailsFlag = priceFlag

        /**
         * Likewise every detail section follows calculatorFlag, so the sections are requested
         * together or not at all.
         */
        private val servicePlanFlag = calculatorFlag
        private val promotionsFlag = calculatorFlag
        private val variationsFlag = calculatorFlag
        private val availabilityFlag = calculatorFlag
        private val inventoryFlag = calculatorFlag

        /**
         * Requests everything, with both priceFlag and calculatorFlag set to true.
         */
        constructor(skuType: ProductType?, identifier: String?, saveHistory: Boolean) : this(
            skuType, identifier, true, true, saveHistory
        )

        override suspend fun request(client: HttpClient): ProductDetails {
            // A null identifier fails here with IllegalArgumentException before any network call.
            val id = requireNotNull(identifier)
            // Only barcode lookups are recorded in the search history
            val result = when (skuType) {
                // A 7 or 8 character code asks for SKU fallback, e.g. "1234567" sends skuFallback
                // = true while a 12 character code sends false.
                ProductType.BARCODE -> GetProductByBarcode(
                    id, id.length in 7..8,
                    priceFlag, productFlag, salesItemFlag, storeProductFlag, detailsFlag,
                    calculatorFlag, servicePlanFlag, promotionsFlag, variationsFlag, availabilityFlag, inventoryFlag
                ).request(client)

                // The SKU and item id branches return directly and skip the history step below.
                ProductType.SKU -> return GetProductBySku(
                    id,
                    priceFlag, productFlag, salesItemFlag, storeProductFlag, detailsFlag,
                    calculatorFlag, servicePlanFlag, promotionsFlag, variationsFlag, availabilityFlag, inventoryFlag
                ).request(client)

                else -> return GetProductById(
                    id,
                    priceFlag, productFlag, salesItemFlag, storeProductFlag, detailsFlag,
                    calculatorFlag, servicePlanFlag, promotionsFlag, variationsFlag, availabilityFlag, inventoryFlag
                ).request(client)
            }

            // Save to history if flag is set
            if (saveHistory) {
                // A result without a SKU is not recorded.
                val sku = result.sku
                if (sku != null) {
                    val itemId = result.itemId
                    val title = result.formattedTitle
                    // The image URL is derived from the item id, not from the SKU.
                    val imageUrl = UrlId.imageUrl(itemId, true)
                    
                    val historyItem = SearchHistoryItem(
                        sku,
                        title,
                        imageUrl
                    )
                    // This runs only after the lookup succeeded, so a failed request leaves the
                    // history untouched.
                    SearchHistoryManager.addHistory(historyItem)
                }
            }

            return result
        }
    }

    /**
     * Fills in the detail sections of a product that was first loaded without them.
     */
    class GetRemainingDetails(
        private val item: ProductDetails
    ) : KtorRequest<ProductDetails>(null) {
        override suspend fun request(client: HttpClient): ProductDetails {
            // The five core flags are false and all six detail flags are true, so this call only
            // asks for the detail sections.
            val details = GetProductById(
                item.itemId,
                false,
                false,
                false,
                false,
                false,
                true,
                true,
                true,
                true,
                true,
                true
            ).request(client)

            // The first five fields come from item and the rest from details, so the core data
            // loaded earlier is kept rather than replaced.
            return ProductDetails(
                item.productDTO,
                item.storeProductDTO,
                item.rebateDisplay,
                item.inventoryDTO,
                item.storeAvailabilityDTO,
                details.variationDTOs,
                details.availabilityDetailsDTOs,
                details.factoryInstalledOptions,
                details.optionalAccessories,
                details.requiredAccessories,
                details.imagePromotions,
                details.nonImagePromotions,
                details.calculatorDTOs,
                details.servicePlans
            )
        }
    }

    /**
     * A batch lookup of products given as (identifier, type) pairs; isOnline decides how SKUs are
     * resolved in GetProductsBySkus.
     */
    class GetProductsBy(
        private val params: Array<Pair<String, ProductType>>,
        private val isOnline: Boolean,
    ) : KtorRequest<Array<ProductDetails>>("Find Products") {

        /**
         * Every batch include flag is fixed to true, so callers cannot narrow a batch.
         */
        private val priceFlag = true
        private val productFlag = true
        private val displayFlag = true
        private val storeFlag = true
        private val availabilityFlag = true

        /**
         * Drops open SKUs and any identity missing its identifier or its type, and always takes
         * the online SKU path; the Int argument is ignored.
         */
        constructor(
            productIdentities: List<ProductIdentityAdapter>,
            @Suppress("UNUSED_PARAMETER") flag: Int,
        ) : this(
            productIdentities.filter {
                !it.isOpenSku
            }.mapNotNull {
                val value = it.productIdentifier ?: return@mapNotNull null
                val type = it.productIdentifierType ?: return@mapNotNull null
                Pair(value, type)
            }.toTypedArray(),
            true
        )

        /**
         * Treats every string as an item id, so no SKU pairs are built and isOnline has no effect
         * on the result.
         */
        constructor(
            identifiers: List<String>,
            isOnline: Boolean,
        ) : this(
            identifiers.map { Pair(it, ProductType.ITEM_ID) }.toTypedArray(),
            isOnline
        )

        constructor(
            identifiers: List<String>,
        ) : this(identifiers, false)

        override suspend fun request(client: HttpClient): Array<ProductDetails> {
            // Groups pairs by type, e.g. [(a, SKU), (b, ITEM_ID), (c, SKU)] becomes SKU -> [a, c]
            // and ITEM_ID -> [b]; types other than ITEM_ID and SKU are never requested.
            val grouped = this.params.groupBy { it.second }

            val identifiers = grouped.mapValues { group -> group.value.map { it.first } }

            val items = mutableListOf<ProductDetails>()

            val itemIds = identifiers[ProductType.ITEM_ID] ?: emptyList()
            // An empty list, or one emptied by the id filter, returns an empty array without a
            // network call, so a batch of only SKUs costs no item id request.
            val itemItems = GetProductsByIds(
                itemIds,
                this.priceFlag,
                this.productFlag,
                this.displayFlag,
                this.storeFlag,
                this.availabilityFlag
            ).request(client)
            items.addAll(itemItems)

            val skuIds = identifiers[ProductType.SKU] ?: emptyList()
            val skuItems = GetProductsBySkus(
                skuIds,
                this.isOnline,
                this.priceFlag,
                this.productFlag,
                this.displayFlag,
                this.storeFlag,
                this.availabilityFlag,
            ).request(client)
            items.addAll(skuItems)

            // Item id results come before SKU results, and a product reached through both an id
            // and a SKU can appear twice.
            return items.toTypedArray()
        }
    }

    /**
     * Fetches products for a list of SKUs, either by mapping them to item ids first (isOnline) or
     * through the SKU batch endpoint with halving retries.
     */
    class GetProductsBySkus(
        private val skus: List<String>,
        private val isOnline: Boolean,
        private val priceFlag: Boolean,
        private val productFlag: Boolean,
        private val detailsFlag: Boolean,
        private val storeProductFlag: Boolean,
        private val availabilityFlag: Boolean,
    ) : KtorRequest<Array<ProductDetails>>(null) {

        override suspend fun request(client: HttpClient): Array<ProductDetails> {
            // Only SKUs of exactly 7 characters that do not start with "00" are sent, without
            // duplicates, e.g. ["1234567", "0012345", "123", "1234567"] becomes ["1234567"].
            val skusFiltered = this.skus.filter { it.length == 7 && !it.startsWith("00") }.distinct()
            if (skusFiltered.isEmpty()) return emptyArray()

            if (this.isOnline) {
                // SKUs mapped to no item id or to more than one are dropped, so only a single,
                // unambiguous id per SKU is kept.
                val itemIds = try {
                    GetItemIdsFromSkus(skusFiltered).request(client)
                        .filter { it.itemIds.size == 1 }
                        .map { it.itemIds[0] }
                } catch (ex: StatusCodeException) {
                    // A 204 yields an empty id list, which GetProductsByIds answers with an empty
                    // array; any other status propagates to the caller.
                    if (ex.statusCode != 204) throw ex
                    emptyList()
                }

                // Online results therefore also go through that class's length filter and its own
                // splitting on failure.
                return GetProductsByIds(
                    itemIds,
                    this.priceFlag,
                    this.productFlag,
                    this.detailsFlag,
                    this.storeProductFlag,
                    this.availabilityFlag
                ).request(client)
            }

            try {
                return client.request {
                    bralalinApi(true).endpoint("/ProductDetailsService/v9/products/skus")
                    method = HttpMethod.Get
                    parameter("skus", skusFiltered.joinToString(","))
                    applyParams(
                        priceFlag, productFlag, detailsFlag, storeProductFlag, availabilityFlag,
                    )
                }.body()
            } catch (ex: Exception) {
                // A single SKU that fails, a 403, or any error other than a timeout, status code or
                // cancellation gives an empty result. Cancellation is rethrown. A timeout or another
                // status on a batch of two or more falls through to splitting.
                when (ex) {
                    is HttpRequestTimeoutException -> {
                        if (skusFiltered.size <= 1) return emptyArray()
                    }

                    is StatusCodeException -> {
                        if (ex.statusCode == 403 || skusFiltered.size <= 1) return emptyArray()
                    }

                    is CancellationException -> throw ex

                    else -> return emptyArray()
                }
            }

            // Split and try again
            val (split1, split2) = skusFiltered.run {
                // Halves by index with integer division, so 5 SKUs split into 2 and 3. Each half
                // is a new request that may split again, until the pieces succeed or reach size 1,
                // where a failure yields an empty result for just that SKU.
                subList(0, size / 2) to subList(size / 2, size)
            }

            // Passing false keeps the retries on the SKU endpoint; the online path returns earlier
            // and never reaches this point.
            val first = GetProductsBySkus(
                split1, false,
                priceFlag, productFlag, detailsFlag, storeProductFlag, availabilityFlag
            ).request(client)

            val second = GetProductsBySkus(
                split2, false,
                priceFlag, productFlag, detailsFlag, storeProductFlag, availabilityFlag
            ).request(client)

            // The halves run one after the other, and the first half's results come before the
            // second's.
            return first + second
        }
    }

    /**
     * A batch fetch by item id, with the same error handling and halving as the SKU batch.
     */
    class GetProductsByIds(
        private val ids: List<String>,
        private val priceFlag: Boolean,
        private val productFlag: Boolean,
        private val detailsFlag: Boolean,
        private val storeProductFlag: Boolean,
        private val availabilityFlag: Boolean,
    ) : KtorRequest<Array<ProductDetails>>(null) {

        override suspend fun request(client: HttpClient): Array<ProductDetails> {
            // Ids shorter than 10 characters are dropped and duplicates removed before sending.
            val itemIdsFiltered = this.ids.filter { it.length >= 10 }.distinct()
            if (itemIdsFiltered.isEmpty()) return emptyArray()

            try {
                return client.request {
                    bralalinApi(true).endpoint("/ProductDetailsService/v9/products/ids")
                    method = HttpMethod.Get
                    parameter("ids", itemIdsFiltered.joinToString(","))

                    applyParams(
                        this@GetProductsByIds.priceFlag,
                        this@GetProductsByIds.productFlag,
                        this@GetProductsByIds.detailsFlag,
                        this@GetProductsByIds.storeProductFlag,
                        this@GetProductsByIds.availabilityFlag
                    )
                }.body()
            } catch (ex: Exception) {
                // Same fallback as the SKU batch: single ids, 403s and other errors except
                // cancellation give an empty result, while larger batches that time out or fail
                // with another status are split.
                when (ex) {
                    is HttpRequestTimeoutException -> {
                        if (itemIdsFiltered.size <= 1) return emptyArray()
                    }

                    is StatusCodeException -> {
                        if (ex.statusCode == 403 || itemIdsFiltered.size <= 1) return emptyArray()
                    }

                    is CancellationException -> throw ex

                    else -> return emptyArray()
                }
            }

            // Split and try again
            val (split1, split2) = itemIdsFiltered.run {
                // With 8 ids the halves are ids 0 to 3 and 4 to 7. A batch of n ids that keeps
                // failing down to single ids costs at most 2n - 1 requests.
                subList(0, size / 2) to subList(size / 2, size)
            }
            val first = GetProductsByIds(
                split1,
                this.priceFlag, this.productFlag, this.detailsFlag,
                this.storeProductFlag, this.availabilityFlag
            ).request(client)

            val second = GetProductsByIds(
                split2,
                this.priceFlag, this.productFlag, this.detailsFlag,
                this.storeProductFlag, this.availabilityFlag
            ).request(client)

            return first + second
        }
    }

    /**
     * Fetches one product by barcode, with flags for both the core and the detail sections; errors
     * are not caught here and reach the caller.
     */
    class GetProductByBarcode(
        private val barcode: String?,
        private val skuFallback: Boolean,
        private val priceFlag: Boolean,
        private val productFlag: Boolean,
        private val salesItemFlag: Boolean,
        private val storeProductFlag: Boolean,
        private val detailsFlag: Boolean,
        private val calculatorFlag: Boolean,
        private val servicePlanFlag: Boolean,
        private val promotionsFlag: Boolean,
        private val variationsFlag: Boolean,
        private val availabilityFlag: Boolean,
        private val inventoryFlag: Boolean,
    ) : KtorRequest<ProductDetails>("Find Product") {
        override suspend fun request(client: HttpClient): ProductDetails {
            val barcode = requireNotNull(this.barcode)
            return client.request {
                bralalinApi(true).endpoint("/ProductDetailsService/v9/products/upc/$barcode")
                method = HttpMethod.Get
                applyParams(priceFlag, productFlag, salesItemFlag, storeProductFlag, detailsFlag)
                applyDetailParams(
                    calculatorFlag, servicePlanFlag, promotionsFlag, variationsFlag, availabilityFlag,
                    inventoryFlag
                )

                // GetProductBy sets this for 7 or 8 character codes, and GetProductBySku always
                // sets it.
                parameter("skuFallback", skuFallback)
            }.body()
        }
    }

    /**
     * Fetches one product by item id; unlike the batch requests, errors propagate to the caller.
     */
    class GetProductById(
        private val itemId: String?,
        private val priceFlag: Boolean,
        private val productFlag: Boolean,
        private val salesItemFlag: Boolean,
        private val storeProductFlag: Boolean,
        private val detailsFlag: Boolean,
        private val calculatorFlag: Boolean,
        private val servicePlanFlag: Boolean,
        private val promotionsFlag: Boolean,
        private val variationsFlag: Boolean,
        private val availabilityFlag: Boolean,
        private val inventoryFlag: Boolean,
    ) : KtorRequest<ProductDetails>("Find Product") {
        /**
         * Requests every core and detail section.
         */
        constructor(itemId: String?) : this(
            itemId,
            true, true, true, true, true,
            true, true, true, true, true,
            true,
        )

        override suspend fun request(client: HttpClient): ProductDetails {
            val itemId = requireNotNull(this.itemId)
            return client.request {
                bralalinApi(true).endpoint("/ProductDetailsService/v9/products/id/$itemId")
                method = HttpMethod.Get
                applyParams(priceFlag, productFlag, salesItemFlag, storeProductFlag, detailsFlag)
                applyDetailParams(
                    calculatorFlag, servicePlanFlag, promotionsFlag, variationsFlag, availabilityFlag,
                    inventoryFlag
                )
            }.body()
        }
    }

    /**
     * Looks a SKU up by appending a check digit to make a barcode, then delegates to
     * GetProductByBarcode with skuFallback on.
     */
    class GetProductBySku(
        private val sku: String?,
        private val priceFlag: Boolean,
        private val productFlag: Boolean,
        private val salesItemFlag: Boolean,
        private val storeProductFlag: Boolean,
        private val detailsFlag: Boolean,
        private val calculatorFlag: Boolean,
        private val servicePlanFlag: Boolean,
        private val promotionsFlag: Boolean,
        private val variationsFlag: Boolean,
        private val availabilityFlag: Boolean,
        private val inventoryFlag: Boolean,
    ) : KtorRequest<ProductDetails>("Find Product") {
        override suspend fun request(client: HttpClient): ProductDetails {
            val sku = requireNotNull(this.sku)

            // The barcode is the SKU followed by a weighted check digit
            var digitOne = 0

            for (index in sku.indices) {
                val digit = sku[index].toString().toInt()
                // Weights alternate 1, 3, 1, 3 from the first character; a non-digit character
                // makes toInt throw NumberFormatException.
                val positionFactor = if (index % 2 == 0) 1 else 3

                digitOne += (digit * positionFactor)
            }

            // For "1234567" the weighted sum is 1+6+3+12+5+18+7 = 52, so digitTwo is 10 - 2 = 8
            // and the barcode is "12345678". A sum ending in 0 gives digitTwo 10, which is mapped
            // to 0.
            val digitTwo = 10 - digitOne % 10
            val checkDigit = if (digitTwo == 10) 0 else digitTwo

            val barcode = sku + checkDigit

            val request = GetProductByBarcode(
                barcode, true,
                priceFlag, productFlag, salesItemFlag, storeProductFlag, detailsFlag,
                calculatorFlag, servicePlanFlag, promotionsFlag, variationsFlag, availabilityFlag,
                inventoryFlag
            )
            return request.request(client)
        }
    }

    /**
     * Asks which item ids each SKU maps to. Each distinct SKU is sent as its own repeated skus
     * parameter rather than as a comma list, with open-skus set to false.
     */
    class GetItemIdsFromSkus(
        private val skus: List<String>
    ) : KtorRequest<List<SkuToItemIds>>(null) {
        override suspend fun request(client: HttpClient): List<SkuToItemIds> {
            return client.request {
                bralalinApi(true).endpoint("/ProductDetailsService/v9/products/ids-from-skus")
                method = HttpMethod.Get
                for (sku in skus.distinct()) {
                    parameter("skus", sku)
                }
                parameter("open-skus", false)
            }.body()
        }
    }

    /**
     * Returns the first gift card id the service lists after removing one fixed id, or an empty
     * string when none remain.
     */
    class GetGiftCardId : KtorRequest<String>(null) {
        override suspend fun request(client: HttpClient): String {
            val ids = client.request {
                bralalinApi(true).endpoint("/ProductDetailsService/v9/products/available-gift-card-ids")
                method = HttpMethod.Get
            }
                .body<List<String>>()
                .filter { it != "1642874254335002" }

            return if (ids.isEmpty()) "" else ids.first()
        }
    }
}

/**
 * Adds the store number and the core include flags shared by the product requests, plus several
 * options always sent as false. The store is read when the request is built, so a store change
 * only affects later requests.
 */
private fun HttpRequestBuilder.applyParams(
    priceFlag: Boolean, productFlag: Boolean, detailsFlag: Boolean,
    storeProductFlag: Boolean, availabilityFlag: Boolean
) {
    // The store the product is priced and stocked at, as the service's other requests send it
    parameter("n", StoreManager.currentStoreNumber())
    // Defaults
    parameter("checkLogin", false)
    parameter("limit-promotions-to-store-chains", false)

    parameter("isPickup", false)
    parameter("includePricing", priceFlag)
    parameter("includeProduct", productFlag)
    parameter("includeDetails", detailsFlag)
    parameter("includeSKUItems", false)
    parameter("includeStoreProduct", storeProductFlag)
    parameter("includeAvailability", availabilityFlag)
    parameter("include-average-cost", false)
}

/**
 * Adds one include flag per detail section: accessories, image and non-image promotions,
 * variations, factory installed options and full details.
 */
private fun HttpRequestBuilder.applyDetailParams(
    variationFlag: Boolean,
    availabilityDetailsFlag: Boolean,
    factoryFlag: Boolean,
    accessoryFlag: Boolean,
    promotionFlag: Boolean,
    nonImageFlag: Boolean,
) {
    parameter("includeAccessories", accessoryFlag)
    parameter("includeImagePromotions", promotionFlag)
    parameter("includeNonImagePromotions", nonImageFlag)
    parameter("include-variations", variationFlag)
    parameter("include-factory-installed-options", factoryFlag)
    parameter("include-all-details-information", availabilityDetailsFlag)
}

/**
 * Adds the short-named product flags together with the current store number, with product always
 * sent as true.
 */
internal fun HttpRequestBuilder.addProductParams(storeProduct: Boolean, rebate: Boolean, inventory: Boolean, availability: Boolean, servicePlan: Boolean) {
    parameter("n", StoreManager.currentStoreNumber())
    parameter("product", true)
    parameter("st-prod", storeProduct)
    parameter("rebate", rebate)
    parameter("inv", inventory)
    parameter("avail", availability)
    parameter("serv-pl", servicePlan)
}

/**
 * Adds the short-named flags for availability details and related sections, one query parameter
 * per argument.
 */
internal fun HttpRequestBuilder.addAvailabilityParams(
    availabilityDetails: Boolean,
    options: Boolean,
    accessories: Boolean,
    promotions: Boolean,
    calculator: Boolean,
    variations: Boolean,
) {
    parameter("avail-det", availabilityDetails)
    parameter("opt", options)
    parameter("acc", accessories)
    parameter("promo", promotions)
    parameter("calc", calculator)
    parameter("var", variations)
}
