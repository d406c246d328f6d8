/*
 * Builds the store-detail requests: holiday hours, one store, a batch of stores, and saving the
 * guest's preferred store. Each class is a KtorRequest whose execute sets up the builder with
 * configureHeaders and an auth helper, then sends one call through the given HttpClient. Store
 * number "3598" is screened out before any call. GetStoreDetails also keeps StoreManager's cached
 * details for the user's own store in step with the server.
 */
package core.bralalin.store

import core.bralalin.account.AccountManager
import core.bralalin.networking.KtorRequest
import core.bralalin.networking.BralalinService
import core.bralalin.networking.addEssMtiAuth
import core.bralalin.networking.addMobileAndroidAuth
import core.bralalin.store.model.HolidayHours
import core.bralalin.store.model.StoreDetails
import core.utils.http.StatusCodeException
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post

object StoreDetailsService : BralalinService {
    /** Points the request at the current environment's services, as [configureSource] does. */
    fun HttpRequestBuilder.configureHeaders(useLegacySourceId: Boolean): HttpRequestBuilder = configureSource(useLegacySourceId)

    class GetHolidayHours(private val storeNumber: String?)
        : KtorRequest<Array<HolidayHours>>(null) {
        override suspend fun execute(client: HttpClient): Array<HolidayHours> {
            // A null or "3598" store number returns an empty array here, with no network call.
            val sn = storeNumber?.takeUnless { it == "3598" }
                ?: return emptyArray()
            return try {
                client.get {
                    configureHeaders(true).appendPath("/EcomStoreService/rest/v2/stores/$sn/holidayHours")
                    addEssMtiAuth()
                }.body<Array<HolidayHours>>()
            } catch (e: StatusCodeException) {
                // A 204 status means no holiday hours; every other status error reaches the
                // caller.
                if (e.statusCode == 204) emptyArray() else throw e
            }
        }
    }

    class GetStoreDetails(private val storeNumber: String?)
        : KtorRequest<StoreDetails>("Retrieve Store Details") {
        override suspend fun execute(client: HttpClient): StoreDetails {
            // Unlike GetHolidayHours, a missing or "3598" store number is an error here, raised
            // before any request is built.
            val sn = storeNumber?.takeUnless { it == "3598" }
                ?: throw IllegalArgumentException()
            val result = try {
                client.get {
                    configureHeaders(true).appendPath("/EcomStoreService/rest/v2/stores/$sn")
                    addEssMtiAuth()
                }.body<StoreDetails>()
            } catch (e: StatusCodeException) {
                // A 204 for the user's own store clears the cached details; the exception is
                // rethrown in every case.
                if (sn == StoreManager.myStoreNumber() && e.statusCode == 204) {
                    StoreManager.setMyStoreDetails(null)
                }
                // rethrow
                throw e
            }

            // Only the user's own store updates the cache: with myStoreNumber "120" and an
            // inactive result for "120", the cache becomes null, but the result is still returned.
            if (sn == StoreManager.myStoreNumber()) {
                // If the store is closed, don't use its details.
                StoreManager.setMyStoreDetails(result.takeIf { it.active })
            }

            return result
        }
    }

    class GetStores(storeNumbers: List<Int>)
        : KtorRequest<Array<StoreDetails>>("Retrieve Store Details") {
        private val stores = storeNumbers.map { it.toString() }
        override suspend fun execute(client: HttpClient): Array<StoreDetails> =
            client.get {
                configureHeaders(true).appendPath("/EcomStoreService/rest/v2/stores")
                addEssMtiAuth()
                // Each remaining number is its own repeated n parameter, so [12, 3598, 40] gives
                // n=12&n=40; if all are filtered out, the request still goes out with no n.
                stores.filter { it != "3598" }
                    .forEach {
                        parameter("n", it)
                    }
            }.body<Array<StoreDetails>>()
    }

    class SetMyStore(private val newStoreNumber: String, private val oldStoreNumber: String)
        : KtorRequest<Unit>("Save Preferred Store") {
        override suspend fun execute(client: HttpClient) {
            if (newStoreNumber == "3598") {
                throw IllegalArgumentException()
            }
            client.post {
                // The old store travels in a header and the new one as a query parameter; the
                // response body is never read.
                configureHeaders(true).appendPath("/Gimli/services/cxf/rest/v4/guestAccount/${AccountManager.guestAccountId}/preferredStore")
                addMobileAndroidAuth()
                header("sourceStoreNumber", oldStoreNumber)
                parameter("preferredStoreNumber", newStoreNumber)
            }
        }
    }
}
