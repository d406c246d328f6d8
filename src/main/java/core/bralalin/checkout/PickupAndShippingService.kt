/*
 * Wraps each pickup and shipping call to the checkout service in its own CheckoutRequest subclass.
 * Each execute builds the request the same way: configureDefault on a prepared request, then
 * addSessionHeader, then any parameters and body. It then decodes the reply with body(). The
 * classes hold only their constructor arguments, but some also read or write shared state in
 * AccountManager, DevicePreferences and CheckoutSessionManager. StartCheckoutSession is the only
 * request here that sends no session header, and it records the new session id through
 * CheckoutSessionManager.
 */
package core.bralalin.checkout

import core.bralalin.account.AccountManager
import core.bralalin.account.model.AccountAddress
import core.bralalin.cart.CartManager
import core.bralalin.checkout.model.CheckoutState
import core.bralalin.checkout.model.DeliveryServiceDateResponse
import core.bralalin.checkout.model.OrderPickupDelegate
import core.bralalin.checkout.model.ShipMethod
import core.bralalin.checkout.model.ShippingForm
import core.bralalin.checkout.model.ShippingGroup
import core.bralalin.checkout.model.ShippingResponse
import core.bralalin.networking.BralalinService
import core.bralalin.store.StoreManager
import core.bralalin.utils.DevicePreferences
import core.utils.http.StatusCodeException
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody

object PickupAndShippingService : BralalinService {
    /**
     * Sends the pickup delegate as the PUT body. execute returns Unit, so any reply content is not
     * read.
     */
    class SetOrderPickupDelegate(private val delegate: OrderPickupDelegate): CheckoutRequest<Unit>("Add Order Pickup Person") {
        override suspend fun execute(client: HttpClient) {
            client.put {
                configureDefault(prepareRequest(this), "/CheckoutService/rest/v1/pickup/order-pickup-delegate")
                addSessionHeader()
                setRequestBody(this, delegate)
            }
        }
    }

    /**
     * Posts an address for one shipping group, identified by groupId as a query parameter, and
     * returns the resulting shipping form.
     */
    class AddShippingAddress(
        private val accountAddress: AccountAddress,
        private val groupId: String
    ): CheckoutRequest<ShippingForm>("Add Shipping Address") {
        override suspend fun execute(client: HttpClient): ShippingForm {
            val form = try {
                client.post {
                    configureDefault(prepareRequest(this), "/CheckoutService/rest/v1/shipping/address")
                    addSessionHeader()
                    parameter("group-id", groupId)
                    setRequestBody(this, accountAddress)
                }.body<ShippingForm>()
            } catch (e: StatusCodeException) {
                // 204 means no form came back, so load the shipping form instead
                if (e.statusCode == 204) {
                    // The fallback reuses the same client, so the form comes from a separate GET
                    // of the shipping form rather than from this POST.
                    StartShippingForm().execute(client)
                } else {
                    throw e
                }
            }

            // For a guest, the group whose id matches groupId supplies the server-assigned
            // addressId. That id is written into the passed AccountAddress object before it is
            // saved. If no group matches, nothing is saved. If the matching group has a null
            // addressId, requireNotNull throws IllegalArgumentException after the server call has
            // already succeeded.
            if (AccountManager.isGuestSignedIn()) {
                with(form) {
                    groups.firstOrNull { it.shippingGroupId == groupId }?.also {
                        val addressId: String = requireNotNull(it.addressId)
                        accountAddress.addressId = addressId
                        AccountManager.saveAddress(accountAddress)
                    }
                }
            }
            return form
        }
    }

    class DfsUseSelectedStore(
        private val selected: Boolean
    ): CheckoutRequest<ShippingForm>("Update Shipping Rating") {
        /**
         * Sends the flag only as the selected-store query parameter, with no body, and returns the
         * updated shipping form.
         */
        override suspend fun execute(client: HttpClient): ShippingForm {
            return client.put {
                configureDefault(prepareRequest(this), "/CheckoutService/rest/v1/shipping-rating/selected-store")
                addSessionHeader()
                parameter("selected-store", selected)
            }.body()
        }
    }

    class SelectDeliveryServices(deliveryGroup: ShippingGroup): CheckoutRequest<DeliveryServiceDateResponse>("Select Delivery Services") {
        /**
         * The id and the services reference are read once, when the request is constructed. The id
         * becomes a path segment and the services are sent as the PUT body.
         */
        private val groupId = deliveryGroup.shippingGroupId
        private val services = deliveryGroup.deliveryServiceDTOs

        override suspend fun execute(client: HttpClient): DeliveryServiceDateResponse {
            return client.put {
                configureDefault(prepareRequest(this), "/CheckoutService/rest/v1/shipping/groups/$groupId/delivery-services")
                addSessionHeader()
                setRequestBody(this, services)
            }.body()
        }
    }

    class UpdateShippingAddOns(
        private val groupId: String,
        private val type: String,
        private val enabled: Boolean
    ): CheckoutRequest<ShippingResponse>("Update Shipping Add-ons") {

        /**
         * The add-on type goes in the query string, while the enabled Boolean alone is the request
         * body.
         */
        override suspend fun execute(client: HttpClient): ShippingResponse {
            return client.put {
                configureDefault(prepareRequest(this), "/CheckoutService/rest/v1/shipping/groups/$groupId/add-on")
                addSessionHeader()
                parameter("type", type)
                setRequestBody(this, enabled)
            }.body()
        }

    }

    class SwitchToSameDay(private val lineId: String): CheckoutRequest<ShippingForm>("Switch to Same Day Delivery") {
        override suspend fun execute(client: HttpClient): ShippingForm {
            return client.put {
                // Only the line id in the path identifies what to switch, and no body is sent.
                configureDefault(prepareRequest(this), "/CheckoutService/rest/v1/shipping/groups/lines/$lineId/switch-to-same-day")
                addSessionHeader()
            }.body()
        }
    }

    class SwitchToSpecialShipMethod(
        private val methodToSwitchTo: ShipMethod,
        private val groupId: String
    ): CheckoutRequest<ShippingForm>("Switch to ${methodToSwitchTo.description}") {
        override suspend fun execute(client: HttpClient): ShippingForm {
            // Every occurrence of "switch_to_dfs" in the action is rewritten. For example, the
            // action "switch_to_dfs" becomes "switch-to-deliver-from-store", and that value is
            // used as the last path segment. Any other action text is used unchanged.
            val headerValue = methodToSwitchTo.action?.replace("switch_to_dfs", "switch-to-deliver-from-store")
            return client.put {
                configureDefault(prepareRequest(this), "/CheckoutService/rest/v1/shipping/groups/$groupId/$headerValue")
                addSessionHeader()
            }.body()
        }
    }

    class UpdateDeliveryTerms(private val groupId: String): CheckoutRequest<Unit>("Accept Delivery Terms") {
        override suspend fun execute(client: HttpClient) {
            // No body is sent. The reply is decoded as Unit, so only a successful status matters
            // to the caller.
            return client.put {
                configureDefault(prepareRequest(this), "/CheckoutService/rest/v1/shipping/groups/$groupId/delivery-terms")
                addSessionHeader()
            }.body<Unit>()
        }
    }

    class UpdatePreferredDeliveryDate(
        private val groupId: String,
        private val preferredDate: String
    ): CheckoutRequest<Unit>("Update Preferred Delivery") {
        override suspend fun execute(client: HttpClient) {
            return client.put {
                configureDefault(prepareRequest(this), "/CheckoutService/rest/v1/shipping/groups/$groupId/preferred-date")
                addSessionHeader()
                // The date string goes in through Ktor's setBody directly, not through
                // setStringBody as the address and ship-method ids do.
                setBody(preferredDate)
            }.body<Unit>()
        }
    }

    class SelectShippingAddress(
        private val groupId: String,
        private val addressId: String
    ): CheckoutRequest<ShippingForm>("Select Shipping Address") {
        override suspend fun execute(client: HttpClient): ShippingForm {
            return client.put {
                configureDefault(prepareRequest(this), "/CheckoutService/rest/v1/shipping/groups/$groupId/address-id")
                addSessionHeader()
                setStringBody(this, addressId, true) // text
            }.body()
        }
    }

    class UpdateShippingAddress(private val accountAddress: AccountAddress): CheckoutRequest<ShippingForm>("Update Shipping Address") {
        override suspend fun execute(client: HttpClient): ShippingForm {
            val form = client.put {
                configureDefault(prepareRequest(this), "/CheckoutService/rest/v1/shipping/address")
                addSessionHeader()
                setRequestBody(this, accountAddress)
            }.body<ShippingForm>()
            // Unlike AddShippingAddress, the guest's address is saved exactly as it was sent, with
            // no id copied back from the returned form.
            if (AccountManager.isGuestSignedIn()) {
                AccountManager.saveAddress(accountAddress)
            }
            return form
        }
    }

    class UpdateShippingMethod(
        private val groupId: String,
        private val shipMethodId: String
    ): CheckoutRequest<ShippingResponse>("Update Ship Method") {

        /**
         * The ship method id is sent as the text body, with the group id in the path, and the
         * reply is decoded as a ShippingResponse rather than a full form.
         */
        override suspend fun execute(client: HttpClient): ShippingResponse {
            return client.put {
                configureDefault(prepareRequest(this), "/CheckoutService/rest/v1/shipping/groups/$groupId/ship-method-id")
                addSessionHeader()
                setStringBody(this, shipMethodId, true) // text
            }.body()
        }
    }



    class StartShippingForm : CheckoutRequest<ShippingForm>("Load Shipping Form") {
        /**
         * Plain GET with only the session header. AddShippingAddress also runs this request when
         * its POST yields a 204.
         */
        override suspend fun execute(client: HttpClient): ShippingForm {
            return client.get {
                configureDefault(prepareRequest(this), "/CheckoutService/rest/v1/shipping")
                addSessionHeader()
            }.body()
        }
    }

    class StartPickupForm : CheckoutRequest<ShippingForm>("Load Pickup Form") {
        override suspend fun execute(client: HttpClient): ShippingForm {
            return client.get {
                configureDefault(prepareRequest(this), "/CheckoutService/rest/v1/pickup")
                addSessionHeader()
            }.body()
        }
    }

    /**
     * email may be null. It is used only when no guest is signed in.
     */
    class StartCheckoutSession(private val email: String?): CheckoutRequest<CheckoutState>("Begin Checkout") {
        override suspend fun execute(client: HttpClient): CheckoutState {
            val checkoutState = client.get {
                configureDefault(prepareRequest(this), "/CheckoutService/rest/v1/session")
                parameter("device-type", "mobile_app")
                parameter("store-number", StoreManager.getStoreNumber())
                // The guest branch sends the guest account id and clears the stored checkout
                // email. The other branch sends the email and the anonymous cart id, and stores
                // the email, even when it is null. These preference writes happen while the
                // request is built, so they take effect even if the call then fails.
                if (AccountManager.isGuestSignedIn()) {
                    parameter("guest-account-id", AccountManager.guestAccountId)
                    DevicePreferences.setCheckoutEmail(null)
                } else {
                    parameter("email", email)
                    DevicePreferences.setCheckoutEmail(email)
                    parameter("anonymous-cart-id", CartManager.getCartId())
                }
            }.body<CheckoutState>()
            val sessionId = checkoutState.checkoutSessionId
            // The store number is read again after the response arrives and is stored together
            // with the new session id. That is the state the session header on the other requests
            // depends on.
            CheckoutSessionManager.setSessionAndStore(sessionId, StoreManager.getStoreNumber())
            return checkoutState
        }
    }
}
