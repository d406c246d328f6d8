package core.bralalin.checkout

import core.bralalin.networking.addCheckoutServiceAuth
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.b

fun HttpRequestBuilder.addSessionHeader() {
    addCheckoutServiceAuth()
    // Uses the same "SESSION_ID" key that CheckoutSessionManager sets and clears.
    b("checkout-session-id", settings.h("SESSION_ID"))
}
