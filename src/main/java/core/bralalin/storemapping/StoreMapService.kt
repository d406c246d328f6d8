/*
 * Wraps calls to a product-location service: fetching store map drawings, finding where products
 * sit in a store, and reporting that a product's map was expanded. Each nested class is a
 * KtorRequest whose execute builds a GET with the service base URL and product-location auth, then
 * decodes the body. GetProductStoreLocation runs GetProductStoreLocations for one sku, then issues
 * ReportStoreMap.
 */
package core.bralalin.storemapping

import core.bralalin.networking.KtorRequest
import core.bralalin.networking.BralalinService
import core.bralalin.networking.addProductLocationMtiAuth
import core.bralalin.store.StoreManager
import core.bralalin.storemapping.model.StoreLocation
import core.bralalin.storemapping.model.StoreMap
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.parameter

object StoreMapService : BralalinService {
    /** Points the request at the current environment's services, as [configureSource] does. */
    fun HttpRequestBuilder.bralalinBaseUrl(useLegacySourceId: Boolean = false): HttpRequestBuilder = configureSource(useLegacySourceId)

    class GetSVGStoreMaps(
        private val mapId: String?,
    ) : KtorRequest<Array<StoreMap>>(null) {

        // With no argument, the current store number is used as the map id.
        constructor() : this(StoreManager.getStoreNumber())

        override suspend fun execute(client: HttpClient): Array<StoreMap> {
            // The id is nullable because the store number may be absent; a null id throws
            // IllegalArgumentException before any request is sent.
            requireNotNull(mapId)
            val response = client.get {
                bralalinBaseUrl(true).appendPath("/ProductLocationService/v1/store-map/$mapId")
                addProductLocationMtiAuth()
            }
            val stamps: Array<StoreMap> = response.body()
            // takeIf yields null for an empty array, so the !! throws and callers never receive an
            // empty result.
            return stamps.takeIf { it.isNotEmpty() }!!
        }
    }

    class GetProductStoreLocations(
        private val storeNumber: String, private val skus: List<String>,
    ) : KtorRequest<Map<String, StoreLocation>>("Get Product Location") {

        override suspend fun execute(client: HttpClient): Map<String, StoreLocation> {
            val response = client.get {
                bralalinBaseUrl(true).appendPath("/ProductLocationService/v1/product-maps/$storeNumber")
                addProductLocationMtiAuth()
                // Each sku becomes its own repeated query parameter, for example skus a and b give
                // sku=a&sku=b.
                skus.forEach {
                    parameter("sku", it)
                }
            }
            val result: Map<String, StoreLocation> = response.body()
            // prune those with no location information
            return result.filterValues {
                it.mapLocations.isNotEmpty()
            }
        }
    }

    class GetProductStoreLocation(
        private val storeNumber: String, private val sku: String,
    ) : KtorRequest<StoreLocation>("Get Product Location") {

        constructor(sku: String) : this(StoreManager.getStoreNumber(), sku)

        override suspend fun execute(client: HttpClient): StoreLocation {
            val results = GetProductStoreLocations(storeNumber, listOf(sku))
            // A sku whose entry was pruned for having no map locations is missing here too, so it
            // fails the same way as an unknown sku.
            val location = requireNotNull(results.execute(client)[sku])
            // The report is only made after a location was found, and its response is ignored.
            ReportStoreMap(storeNumber, sku).uponResponse { _, _ -> }
            return location
        }
    }

    // Reports that the map of a product was expanded
    class ReportStoreMap(
        private val storeNumber: String, private val sku: String,
    ) : KtorRequest<Unit>(null) {

        override suspend fun execute(client: HttpClient) {
            client.get {
                // Unlike the lookups above, this call passes no argument, so the non-legacy source
                // setting is used.
                bralalinBaseUrl().appendPath("/ProductLocationService/v1/product-maps/report-expanded/$storeNumber/$sku")
                addProductLocationMtiAuth()
            }
        }
    }
}
