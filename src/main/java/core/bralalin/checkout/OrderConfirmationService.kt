/*
 * Sends the two checkout requests made after an order is placed: loading its confirmation, and
 * attaching a guest order to an account. Both go through fetchWithAuth with the Bralalin and
 * checkout defaults, and a confirmation's orderId and orderRand feed the association request.
 */
package core.bralalin.checkout

import core.bralalin.account.AccountManager
import core.bralalin.account.AccountService
import core.bralalin.cart.CartManager
import core.bralalin.checkout.model.OrderConfirmationResponse
import core.bralalin.networking.BralalinService
import core.bralalin.utils.DevicePreferences
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.http.HttpMethod

object OrderConfirmationService : BralalinService {
  class GetOrderConfirmation : CheckoutRequest<OrderConfirmationResponse>(null) {
    override fun errorMessage(): String = "Your order was placed successfully; however, we were unable to load your order confirmation at this time."

    override suspend fun execute(client: HttpClient): OrderConfirmationResponse {
      // Cleared before the request, so the pending receipt number stays cleared even if the fetch
      // below fails.
      DevicePreferences.setPendingReceiptOrderNumber(null)
      // The cart is emptied only after the body decodes into OrderConfirmationResponse, so a
      // failed call leaves it untouched.
      return client.fetchWithAuth {
        withBralalinDefaults().basePath("/CheckoutService/rest/v1/confirmation")
        method = HttpMethod.Get
        applyCheckoutDefaults()
      }.body<OrderConfirmationResponse>().also {
        CartManager.clearCart()
      }
    }
  }

  class AddGuestOrderToAccount(order: OrderConfirmationResponse) : CheckoutRequest<Unit>("Associate Order with your Account") {
    val orderId: String = order.orderId
    val orderRand: String? = order.orderRand

    override suspend fun execute(client: HttpClient) {
      // A missing orderRand throws IllegalArgumentException here, before any request is sent.
      val orderRand = requireNotNull(orderRand)
      client.fetchWithAuth {
        withBralalinDefaults().basePath("/CheckoutService/rest/v1/associateOrderWithAccount")
        method = HttpMethod.Post
        applyCheckoutDefaults()
        header("order-id", orderId)
        header("order-rand", orderRand)
        header("guest-account-id", AccountManager.guestAccountId)
      }

      AccountService.UpdateManagedAccount().uponResponse {} // Refresh the managed account.
    }
  }
}
