/*
 * Builds the HTTP calls for an order pickup flow: listing pickup orders, reading a session,
 * starting an on-my-way session, adding orders to it, reporting parking and arrival, and
 * cancelling. Each nested request class fills an HttpRequestBuilder with the environment, path,
 * method and auth, then runs it on the supplied HttpClient. Session state is shared through
 * OrderPickUpManager. OnMyWay saves the new session id. CancelPickUpSession clears it.
 * RetrieveSession clears cachedNow on success, or clears the saved session when a 204 status comes
 * back.
 */
package core.bralalin.orders

import core.bralalin.account.AccountManager
import core.bralalin.networking.KtorRequest
import core.bralalin.networking.BralalinService
import core.bralalin.networking.addOpsMtiAuth
import core.bralalin.orders.model.OnMyWayServiceBody
import core.bralalin.orders.model.ParkedServiceBody
import core.bralalin.orders.model.PickUpSession
import core.bralalin.orders.model.PickUpVehicle
import core.bralalin.orders.model.ReadyToPickUpResponse
import core.bralalin.orders.model.VehicleColor
import core.bralalin.orders.model.VehicleType
import core.utils.http.HttpService
import core.utils.http.StatusCodeException
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

object OrderPickupService : BralalinService, HttpService {

    class PickUpOrders : KtorRequest<ReadyToPickUpResponse>("Get Orders For Pickup") {

        override suspend fun execute(client: HttpClient): ReadyToPickUpResponse {
            val request = HttpRequestBuilder().apply {
                applyEnvironment(true)
                appendPath("/OrderPickupService/v1/pickup-orders")
                method = HttpMethod.Get
                addOpsMtiAuth()
            }

            // The body is decoded into ReadyToPickUpResponse, a type inferred from the function's
            // return type.
            return HttpStatement(request, client).execute().body()
        }
    }

    class RetrieveSession(private val sessionId: String) : KtorRequest<PickUpSession>("Retrieve Active Session") {

        override suspend fun execute(client: HttpClient): PickUpSession {
            return try {
                val request = HttpRequestBuilder().apply {
                    applyEnvironment(true)
                    appendPath("/OrderPickupService/v1/session")
                    method = HttpMethod.Get
                    addOpsMtiAuth()
                    // This endpoint's query key is spelled "session-id", while the other session
                    // endpoints use "sessionId". Keep each spelling exactly as it is.
                    parameter("session-id", sessionId)
                }

                HttpStatement(request, client).execute().body<PickUpSession>().also {
                    // cachedNow is reset only after the body has decoded into a PickUpSession. A
                    // failed call leaves it unchanged.
                    OrderPickUpManager.cachedNow = null
                }
            } catch (cause: StatusCodeException) {
                // A 204 clears the saved session before the error is passed on
                if (cause.statusCode == 204) {
                    OrderPickUpManager.saveSession(null)
                }

                // The exception is rethrown in every case, so callers still see the 204 as a
                // failure, even though the saved session was cleared.
                throw cause
            }
        }
    }

    class OnMyWay(
        private val poNumbers: List<String>,
        private val notifyStore: Boolean,
        private val vehicle: PickUpVehicle?,
        private val email: String?
    ) :
        KtorRequest<PickUpSession>("Start On My Way Process") {

        override suspend fun execute(client: HttpClient): PickUpSession {
            val request = HttpRequestBuilder().apply {
                applyEnvironment(true)
                appendPath("/OrderPickupService/v1/on-my-way")
                method = HttpMethod.Post
                addOpsMtiAuth()
                // A null email falls back to AccountManager.email at request time, not when the
                // object is constructed.
                parameter("email", email ?: AccountManager.email)
                // Colour and type are sent as enum names. If vehicle is null, both fields are sent
                // as null.
                setBody(OnMyWayServiceBody(poNumbers, notifyStore, vehicle?.color?.name, vehicle?.type?.name))
            }

            return HttpStatement(request, client).execute().body<PickUpSession>().also {
                // The returned session id is saved only after a successful decode. A thrown error
                // leaves any earlier saved session in place.
                OrderPickUpManager.saveSession(it.sessionId)
            }
        }
    }

    /**
     * Because email defaults to null, callers that omit it send AccountManager.email instead.
     */
    class AppendToSession(
        private val sessionId: String,
        private val poNumbers: List<String>,
        private val email: String? = null
    ) :
        KtorRequest<PickUpSession>("Append Orders to Session") {

        override suspend fun execute(client: HttpClient): PickUpSession {
            val request = HttpRequestBuilder().apply {
                applyEnvironment(true)
                appendPath("/OrderPickupService/v1/append-orders")
                method = HttpMethod.Post
                addOpsMtiAuth()
                parameter("sessionId", sessionId)
                parameter("email", email ?: AccountManager.email)
                // The body is the bare list of PO numbers, not a wrapper object.
                setBody(poNumbers)
            }

            return HttpStatement(request, client).execute().body()
        }
    }

    /**
     * Unlike OnMyWay, colour and type are required here and cannot be null.
     */
    class Parked(
        private val sessionId: String,
        private val guestPresent: Boolean,
        private val spotNumber: String,
        private val color: VehicleColor,
        private val type: VehicleType
    ) : KtorRequest<Unit>("Assign Parking Spot") {

        override suspend fun execute(client: HttpClient) {
            val request = HttpRequestBuilder().apply {
                applyEnvironment(true)
                appendPath("/OrderPickupService/v1/parked")
                method = HttpMethod.Post
                addOpsMtiAuth()
                parameter("sessionId", sessionId)
                setBody(
                    ParkedServiceBody(guestPresent, color.name, type.name, spotNumber)
                )
            }

            // The response body is never read. Only a thrown exception signals failure to the
            // caller.
            HttpStatement(request, client).execute()
        }

    }

    /**
     * A null label is passed to KtorRequest, while every other request here passes a text label.
     */
    class GuestIsAtStore(private val sessionId: String) : KtorRequest<Unit>(null) {

        override suspend fun execute(client: HttpClient) {
            val request = HttpRequestBuilder().apply {
                applyEnvironment(true)
                appendPath("/OrderPickupService/v1/at-store")
                method = HttpMethod.Post
                addOpsMtiAuth()
                parameter("sessionId", sessionId)
            }

            HttpStatement(request, client).execute().body<Unit>()
        }
    }

    class CancelPickUpSession(private val sessionId: String) : KtorRequest<Unit>("Cancel Session") {

        override suspend fun execute(client: HttpClient) {
            val request = HttpRequestBuilder().apply {
                applyEnvironment(true)
                appendPath("/OrderPickupService/v1/cancel")
                method = HttpMethod.Delete
                addOpsMtiAuth()
                parameter("sessionId", sessionId)
            }

            HttpStatement(request, client).execute().body<Unit>()

            // The saved session is cleared only if the delete call returned without throwing. On
            // failure, the saved id stays.
            OrderPickUpManager.saveSession(null)
        }
    }

}
