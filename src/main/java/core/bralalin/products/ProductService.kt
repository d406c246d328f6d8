package core.bralalin.products

import core.bralalin.cart.model.ShoppingCart
import core.bralalin.networking.BralalinService
import core.bralalin.networking.KtorRequest
import core.bralalin.products.model.ProductComponent
import core.bralalin.products.model.RoomVoData
import core.bralalin.products.model.ShippingOptions
import core.bralalin.products.model.SliderProduct
import core.bralalin.products.model.StoreInventory
import core.bralalin.products.model.Variations
import core.bralalin.store.StoreManager
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.http.HttpMethod

/**
 * Product requests beside the details lookups of [ProductDetailsService]: further variation pages,
 * inventory in the stores near a point, shipping quotes, product sliders, recommendations, the
 * MMLs of an item and its room visualiser id.
 */
object ProductService : BralalinService {
    /**
     * The next page of one variation group, starting after [lastVariationPosition].
     */
    class GetVariations(
        private val itemId: String,
        private val title: String?,
        private val variationType: String?,
        private val lastVariationPosition: Int,
    ) : KtorRequest<Variations>("Get Variations") {
        override suspend fun execute(client: HttpClient): Variations = client.request {
            bralalinApi(true).endpoint("/ProductDetailsService/v9/products/id/$itemId/variations")
            method = HttpMethod.Get
            parameter("variation-title", title)
            parameter("variation-type", variationType)
            parameter("start-position", lastVariationPosition)
        }.body()
    }

    /**
     * Inventory of the item in the stores around the given point, nearest first.
     */
    class GetStoreInventory(
        private val itemId: String,
        private val latitude: Double,
        private val longitude: Double,
    ) : KtorRequest<Array<StoreInventory>>("Get Store Availability") {
        override suspend fun execute(client: HttpClient): Array<StoreInventory> = client.request {
            bralalinApi(true).endpoint("/ProductDetailsService/v9/products/id/$itemId/store-inventory")
            method = HttpMethod.Get
            parameter("latitude", latitude)
            parameter("longitude", longitude)
        }.body()
    }

    /**
     * Shipping and delivery estimates for [quantity] of the item sent to [zip].
     */
    class GetShippingOptions(
        private val itemId: String,
        private val zip: String,
        private val quantity: Int,
    ) : KtorRequest<ShippingOptions>("Get Shipping Options") {
        override suspend fun execute(client: HttpClient): ShippingOptions = client.request {
            bralalinApi(true).endpoint("/ProductDetailsService/v9/products/id/$itemId/shipping-options")
            method = HttpMethod.Get
            parameter("zip", zip)
            parameter("quantity", quantity)
            parameter("n", StoreManager.getStoreNumber())
        }.body()
    }

    /**
     * Slider cells for the given item ids; ids the server does not know are left out.
     */
    class GetSliderProductsByIds(
        private val itemIds: List<String>,
    ) : KtorRequest<Array<SliderProduct>>(null) {
        override suspend fun execute(client: HttpClient): Array<SliderProduct> {
            if (itemIds.isEmpty()) return emptyArray()
            return client.request {
                bralalinApi(true).endpoint("/ProductDetailsService/v9/products/slider-products")
                method = HttpMethod.Get
                parameter("ids", itemIds.distinct().joinToString(","))
                parameter("n", StoreManager.getStoreNumber())
            }.body()
        }
    }

    /**
     * The MML components shown on an item's page.
     */
    class GetMMLs(private val itemId: String) : KtorRequest<Array<ProductComponent>>(null) {
        override suspend fun execute(client: HttpClient): Array<ProductComponent> = client.request {
            bralalinApi(true).endpoint("/ProductDetailsService/v9/products/id/$itemId/mmls")
            method = HttpMethod.Get
        }.body()
    }

    /**
     * Products bought by customers who bought the item with this model number.
     */
    class GetAlsoBoughtProducts(private val compositeModelNumber: String?) :
        KtorRequest<Array<SliderProduct>>("Get Customers Also Bought") {
        override suspend fun execute(client: HttpClient): Array<SliderProduct> {
            val modelNumber = compositeModelNumber ?: return emptyArray()
            return client.request {
                bralalinApi(true).endpoint("/ProductDetailsService/v9/products/also-bought")
                method = HttpMethod.Get
                parameter("model-number", modelNumber)
                parameter("n", StoreManager.getStoreNumber())
            }.body()
        }
    }

    /**
     * Products shopped by customers who bought what is in [shoppingCart]; cart products without
     * an item id are not sent.
     */
    class GetAlsoShopped(shoppingCart: ShoppingCart) :
        KtorRequest<Array<SliderProduct>>("Customers Who Bought Items in Your Cart Also Shopped These") {
        private val itemIds = shoppingCart.allProducts.mapNotNull { it.itemId }.distinct()

        override suspend fun execute(client: HttpClient): Array<SliderProduct> {
            if (itemIds.isEmpty()) return emptyArray()
            return client.request {
                bralalinApi(true).endpoint("/ProductDetailsService/v9/products/also-shopped")
                method = HttpMethod.Get
                parameter("ids", itemIds.joinToString(","))
                parameter("n", StoreManager.getStoreNumber())
            }.body()
        }
    }

    /**
     * The room visualiser's product code for the item, or null when it can't be visualised.
     */
    class GetRoomVOProductId(private val itemId: String) : KtorRequest<String?>(null) {
        override suspend fun execute(client: HttpClient): String? {
            val data = client.request {
                bralalinApi(true).endpoint("/ProductDetailsService/v9/products/id/$itemId/roomvo")
                method = HttpMethod.Get
            }.body<RoomVoData>()
            return if (data.isVisualizable) data.productCode else null
        }
    }
}
