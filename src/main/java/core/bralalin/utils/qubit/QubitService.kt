/*
 * Fetches recommendation and purchase-count data from Qubit's placement API through four request
 * classes, each run by calling execute with a Ktor HttpClient. Each execute builds Variables from
 * a placement id, the current visitorId and view or product attributes, and wraps them with a
 * GraphQL query string in a QubitRequestDTO. It then fills a fresh HttpRequestBuilder through the
 * object's helpers: host, then path, then POST, then JSON body. The response is read as a
 * QubitPlacementResponse, and its placementContent is decoded into the typed result.
 */
package core.bralalin.utils.qubit

import core.bralalin.networking.KtorRequest
import core.bralalin.networking.MenardEnvironment
import core.bralalin.networking.environment
import core.bralalin.networking.visitorId
import core.bralalin.products.model.qubit.QubitCartItem
import core.bralalin.products.model.qubit.QubitItem
import core.bralalin.utils.qubit.model.QubitAttributes
import core.bralalin.utils.qubit.model.QubitPlacementResponse
import core.bralalin.utils.qubit.model.QubitProduct
import core.bralalin.utils.qubit.model.QubitRecentlyPurchasedCount
import core.bralalin.utils.qubit.model.QubitRecentlyViewedItems
import core.bralalin.utils.qubit.model.QubitRequestDTO
import core.bralalin.utils.qubit.model.QubitView
import core.bralalin.utils.qubit.model.Variables
import core.bralalin.utils.qubit.model.Visitor
import core.utils.http.HttpService
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.http.HttpMethod

object QubitService:HttpService {
    @JvmName("setQubitHost")
    fun setHost(builder: HttpRequestBuilder, host: String): HttpRequestBuilder {
        builder.setHost("https://api.qubit.com")
        return builder
    }

    /**
     * Asks the placement for the recently purchased count of one product; productId may be null
     * and is passed unchanged into QubitProduct.
     */
    class GetRecentlyPurchasedCount(val productId:String?):KtorRequest<QubitRecentlyPurchasedCount>(null){
        override suspend fun execute(client: HttpClient): QubitRecentlyPurchasedCount {
            // The qa2 environment uses its own placement id and every other environment shares the
            // second one; the same qa2-or-else switch is repeated in the cart and also-bought
            // requests.
            val placementId = when(environment){
                MenardEnvironment.qa2 -> "XZKlqpsqSui0VKVm3DtqMQ"
                else ->"cIBO2gPRSamInieYp0c49w"
            }

            // resolveVisitorState is false here, while each of the other three requests sets it to
            // true.
            val variables = Variables(
                placementId = placementId,
                attributes = QubitAttributes(
                    visitor = Visitor(visitorId.invoke()),
                    product = QubitProduct(productId)
                ),
                resolveVisitorState = false
            )
            // The dollar signs are escaped so Kotlin keeps them as GraphQL variable names instead
            // of string templates.
            val query = QubitRequestDTO(
                query = "query PlacementContent (\$mode: Mode! \$placementId: String! \$attributes: Attributes!) {placementContent(mode: \$mode placementId: \$placementId attributes: \$attributes) {content}}",
                variables = variables
            )
            //posting a query to return a string, need to convert to datatype
            val builder = HttpRequestBuilder()
            QubitService.setHost(builder, "https://api.qubit.com")
            QubitService.appendPath(builder, "/placements/query")
            builder.method = HttpMethod.Post
            QubitService.setJsonBody(builder, query)
            // body fails if the JSON does not match QubitPlacementResponse, and requireNotNull
            // throws IllegalArgumentException if decode yields null, so a missing count is an
            // error rather than a null result.
            return client.request(builder).body<QubitPlacementResponse>().run {
                requireNotNull(data.placementContent.decode(QubitRecentlyPurchasedCount.serializer()))
            }
        }
    }

    /**
     * Recommends products for the basket view and drops any that are already in the cart.
     */
    class GetCartRecommendations(val qubitCartItems:Array<QubitCartItem>):KtorRequest<Array<QubitItem>>(null){
        override suspend fun execute(client: HttpClient): Array<QubitItem> {
            // An empty cart returns an empty array without sending any request.
            if(qubitCartItems.isEmpty())
                return arrayOf()
            else {
                val cartItemList = qubitCartItems.toList()
                val placementId = when(environment){
                    MenardEnvironment.qa2 -> "IY6tvGmBR6afRIOpB0qQ9w"
                    else -> "9KphaO9EQ6alZoGo382SgQ"
                }

                // The cart items are passed as basketProducts together with a view of type basket.
                val attributes = QubitAttributes(
                        visitor = Visitor(visitorId.invoke()),
                        view = QubitView(type = "basket"),
                        basketProducts = cartItemList
                )


                val variables = Variables(
                    placementId = placementId,
                    attributes =attributes,
                    resolveVisitorState = true
                )
                val query = QubitRequestDTO(
                    query = "query PlacementContent(\$mode: Mode!,  \$placementId: String!, \$attributes: Attributes!, \$resolveVisitorState: Boolean!) { placementContent(mode: \$mode, placementId: \$placementId, attributes: \$attributes, resolveVisitorState: \$resolveVisitorState) {   content callbacks { impression clickthrough } } }",
                    variables = variables
                )
                //posting a query to return a string, need to convert to datatype
                val builder = HttpRequestBuilder()
                QubitService.setHost(builder, "https://api.qubit.com")
                QubitService.appendPath(builder, "/placements/query")
                builder.method = HttpMethod.Post
                QubitService.setJsonBody(builder, query)
                return client.request(builder).body<QubitPlacementResponse>().run { //will throw exception if deserialization fails
                        // recsList keeps the order the server sent, and returnList keeps that
                        // order for the items that remain.
                        val recsList = data.placementContent.decode(QubitRecentlyViewedItems.serializer()).recs
                        val returnList = mutableListOf<QubitItem>()

                        // keep only recommendations that are not already in the cart
                        recsList.forEach { recommended ->
                            var check = false
                            // return@forEach only ends the current inner lambda call, so the scan
                            // goes on over the remaining cart items, but once check is true it
                            // stays true; a recommendation is kept only if no cart item has its
                            // id.
                            qubitCartItems.forEach { cart ->
                                if (cart.id == recommended.id) {
                                    check = true
                                    return@forEach
                                }
                            }
                            // Example: cart ids A and B, recommendations A, C, B, D gives C, D.
                            if (!check) returnList.add(recommended)
                        }
                        return returnList.toTypedArray()
                    }
            }
        }
    }

    /**
     * Returns products recommended for one product page, in server order and with no filtering.
     */
    class GetAlsoBoughtProducts(val productId:String?):KtorRequest<Array<QubitItem>>(null){
        override suspend fun execute(client: HttpClient): Array<QubitItem> {
            // A null productId throws IllegalArgumentException here, before any request is built
            // or sent.
            val requiredProductId = requireNotNull(productId)

            val placementId = when(environment){
                MenardEnvironment.qa2 -> "bHb5S3fNSxStkLtOYN7GVA"
                else -> "HgVq0E8aQYKjnVtAt7uasg"
            }
            val variables = Variables(
                    placementId = placementId,
                    attributes = QubitAttributes(
                            visitor = Visitor(visitorId.invoke()),
                            view = QubitView(type = "product"),
                            product = QubitProduct(requiredProductId)
                    ),
                    resolveVisitorState = true
            )
            // This query also declares an optional previewOptions variable, but the Variables
            // built above set no value for it.
            val query = QubitRequestDTO(
                    query = "query PlacementContent(\$mode: Mode!,  \$placementId: String!, \$previewOptions: PreviewOptions, \$attributes: Attributes!, \$resolveVisitorState: Boolean!) { placementContent(mode: \$mode, placementId: \$placementId, previewOptions: \$previewOptions,    attributes: \$attributes, resolveVisitorState: \$resolveVisitorState) {   content callbacks { impression clickthrough } } }",
                    variables = variables
            )
            //posting a query to return a string, need to convert to datatype
            val builder = HttpRequestBuilder()
            QubitService.setHost(builder, "https://api.qubit.com")
            QubitService.appendPath(builder, "/placements/query")
            builder.method = HttpMethod.Post
            QubitService.setJsonBody(builder, query)
            return client.request(builder).body<QubitPlacementResponse>().run { //will throw exception if deserialization fails
                    // Callbacks requested by the query are not read here; only the recs list from
                    // the decoded content is returned.
                    data.placementContent.decode(QubitRecentlyViewedItems.serializer()).recs.toTypedArray()
            }
        }
    }
    /** The products this visitor viewed last, for the home page's sliders; unfiltered, in server order. */
    class GetRecentlyViewedItems : KtorRequest<Array<QubitItem>>(null) {
        override suspend fun execute(client: HttpClient): Array<QubitItem> {
            // The placement id is a fixed literal, so the qa2 and other environments query the
            // same placement.
            val variables = Variables(
                placementId = "recentlyViewed",
                attributes = QubitAttributes(visitor = Visitor(visitorId.invoke()), view = QubitView(type = "home")),
                resolveVisitorState = true
            )
            val query = QubitRequestDTO(
                query = "query PlacementContent(\$mode: Mode!,  \$placementId: String!, \$attributes: Attributes!, \$resolveVisitorState: Boolean!) { placementContent(mode: \$mode, placementId: \$placementId, attributes: \$attributes, resolveVisitorState: \$resolveVisitorState) {   content } }",
                variables = variables
            )
            val builder = HttpRequestBuilder()
            QubitService.setHost(builder, "https://api.qubit.com")
            QubitService.appendPath(builder, "/placements/query")
            builder.method = HttpMethod.Post
            QubitService.setJsonBody(builder, query)
            // A response that fails to deserialize makes body throw; no empty fallback is
            // returned.
            return client.request(builder).body<QubitPlacementResponse>().run {
                data.placementContent.decode(QubitRecentlyViewedItems.serializer()).recs.toTypedArray()
            }
        }
    }

    @JvmName("appendQubitPath")
    fun appendPath(builder: HttpRequestBuilder, path: String):HttpRequestBuilder {
        builder.appendPath("/placements/query")
        return builder
    }

    /** Sends [body] as JSON. */
    fun setJsonBody(builder: HttpRequestBuilder, body: Any) = builder.setBody(body)

}
