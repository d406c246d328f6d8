package core.bralalin.checkout

import core.bralalin.account.AccountManager
import core.bralalin.account.model.AccountAddress
import core.bralalin.cart.CartManager
import core.bralalin.checkout.modelv2.CheckoutSession
import core.bralalin.checkout.modelv2.DeliveryDatesResponse
import core.bralalin.checkout.modelv2.DeliveryDetailsForm
import core.bralalin.checkout.modelv2.DeliveryGroup
import core.bralalin.checkout.modelv2.DeliveryGroupUpdate
import core.bralalin.checkout.modelv2.DeliveryServiceResponse
import core.bralalin.checkout.modelv2.GroupSelectedDeliveryServicesDTO
import core.bralalin.checkout.modelv2.OrderPickUpDelegateV2
import core.bralalin.networking.BralalinService
import core.bralalin.networking.addCheckoutServiceAuth
import core.bralalin.store.StoreManager
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.http.HttpMethod

/**
 * The second checkout's session, pick-up and delivery requests (`/CheckoutService/v2/compact`). Every request but
 * the session start runs within the session that [StartCheckoutSession] stored.
 */
object PickUpAndDeliveryServiceV2 : BralalinService {

    /**
     * Begins a checkout session for the cart; a delivery [address] chosen before checkout is sent along. The
     * session id is stored with the store number, as the first checkout does.
     */
    class StartCheckoutSession(private val address: AccountAddress?) : CheckoutRequest<CheckoutSession>("Begin Checkout") {
        override suspend fun execute(client: HttpClient): CheckoutSession {
            val session = client.request {
                bralalinHost().appendPath("/CheckoutService/v2/compact/session")
                method = HttpMethod.Post
                addCheckoutServiceAuth()
                parameter("device-type", "mobile_app")
                parameter("store-number", StoreManager.getStoreNumber())
                if (AccountManager.isGuestSignedIn()) {
                    parameter("guest-account-id", AccountManager.guestAccountId)
                } else {
                    parameter("anonymous-cart-id", CartManager.getCartId())
                }
                address?.let { jsonBody(it) }
            }.body<CheckoutSession>()
            CheckoutSessionManager.setSessionAndStore(session.checkoutSessionId, StoreManager.getStoreNumber())
            return session
        }
    }

    /** Loads the delivery details form: the delivery groups, their methods and dates, and the addresses. */
    class StartDeliveryForm : CheckoutRequest<DeliveryDetailsForm>("Load Delivery Form") {
        override suspend fun execute(client: HttpClient): DeliveryDetailsForm = client.request {
            bralalinHost().appendPath("/CheckoutService/v2/compact/delivery")
            method = HttpMethod.Get
            addSessionHeader()
        }.body()
    }

    /**
     * Has the delivery rated from the selected store ([selected]) or from the store closest to the address; answers
     * with the delivery details form rated anew.
     */
    class DfsUseSelectedStore(private val selected: Boolean) : CheckoutRequest<DeliveryDetailsForm>("Update Shipping Rating") {
        override suspend fun execute(client: HttpClient): DeliveryDetailsForm = client.request {
            bralalinHost().appendPath("/CheckoutService/v2/compact/delivery/selected-store")
            method = HttpMethod.Put
            addSessionHeader()
            parameter("selected-store", selected)
        }.body()
    }

    /** Delivers to the address of [addressId], one of the form's addresses; answers with the form rated anew. */
    class SelectDeliveryAddress(private val addressId: String) : CheckoutRequest<DeliveryDetailsForm>("Select Delivery Address") {
        override suspend fun execute(client: HttpClient): DeliveryDetailsForm = client.request {
            bralalinHost().appendPath("/CheckoutService/v2/compact/delivery/selected-address-id")
            method = HttpMethod.Put
            addSessionHeader()
            textBody(addressId, true)
        }.body()
    }

    /** Adds [address] to the form's addresses and delivers to it; answers with the form rated anew. */
    class UpdateDeliveryAddress(private val address: AccountAddress) : CheckoutRequest<DeliveryDetailsForm>("Update Delivery Address") {
        override suspend fun execute(client: HttpClient): DeliveryDetailsForm = client.request {
            bralalinHost().appendPath("/CheckoutService/v2/compact/delivery/addresses")
            method = HttpMethod.Post
            addSessionHeader()
            jsonBody(address)
        }.body()
    }

    /** Names the person who may pick the order up besides the guest; none removes the one named. */
    class SetOrderPickupDelegate(private val delegate: OrderPickUpDelegateV2?) : CheckoutRequest<Unit>("Add Order Pickup Person") {
        override suspend fun execute(client: HttpClient) {
            client.request {
                bralalinHost().appendPath("/CheckoutService/v2/compact/pickup/order-pickup-delegate")
                addSessionHeader()
                if (delegate == null) {
                    method = HttpMethod.Delete
                } else {
                    method = HttpMethod.Put
                    jsonBody(delegate)
                }
            }
        }
    }

    /** Sends the delivery services chosen on the lines of [group], for the delivery [date] (none keeps the group's). */
    class SelectDeliveryServices(group: DeliveryGroup, date: String?) : CheckoutRequest<DeliveryServiceResponse>("Select Delivery Services") {
        private val groupId = group.groupId
        private val selections = GroupSelectedDeliveryServicesDTO(
            group.lines.flatMap { it.buildSelectedDeliveryServices() },
            group.groupId,
            date?.ifEmpty { null } ?: group.preferredDeliveryDate
        )

        override suspend fun execute(client: HttpClient): DeliveryServiceResponse = client.request {
            bralalinHost().appendPath("/CheckoutService/v2/compact/delivery/groups/$groupId/delivery-services")
            method = HttpMethod.Put
            addSessionHeader()
            jsonBody(selections)
        }.body()
    }

    /** Turns the add-on of [type] of a group on or off. */
    class UpdateDeliveryAddOns(
        private val groupId: String,
        private val type: String,
        private val enabled: Boolean
    ) : CheckoutRequest<DeliveryGroupUpdate>("Update Delivery Add-ons") {
        override suspend fun execute(client: HttpClient): DeliveryGroupUpdate = client.request {
            bralalinHost().appendPath("/CheckoutService/v2/compact/delivery/groups/$groupId/add-on")
            method = HttpMethod.Put
            addSessionHeader()
            parameter("type", type)
            jsonBody(enabled)
        }.body()
    }

    /** The dates a group's delivery services can be done on. */
    class GetDeliveryServiceDates(group: DeliveryGroup) : CheckoutRequest<DeliveryDatesResponse>("Get Delivery Service Dates") {
        private val groupId = group.groupId

        override suspend fun execute(client: HttpClient): DeliveryDatesResponse = client.request {
            bralalinHost().appendPath("/CheckoutService/v2/compact/delivery/groups/$groupId/delivery-service-dates")
            method = HttpMethod.Get
            addSessionHeader()
        }.body()
    }

    /** Chooses a group's delivery method. */
    class UpdateDeliveryMethod(
        private val groupId: String,
        private val deliveryMethodId: String
    ) : CheckoutRequest<DeliveryGroupUpdate>("Update Delivery Method") {
        override suspend fun execute(client: HttpClient): DeliveryGroupUpdate = client.request {
            bralalinHost().appendPath("/CheckoutService/v2/compact/delivery/groups/$groupId/selected-delivery-method-id")
            method = HttpMethod.Put
            addSessionHeader()
            textBody(deliveryMethodId, true)
        }.body()
    }
}
