/*
 * Adds the cart-count interceptor through a reconfigured client only when it is absent; otherwise
 * returns this same client.
 */
package core.bralalin.cart

import io.ktor.client.HttpClient
import io.ktor.client.plugins.pluginOrNull

fun HttpClient.cartCount(): HttpClient {
    val existing = pluginOrNull(CartService.CartCountInterceptor)
    if (existing == null) {
        return config {
            install(CartService.CartCountInterceptor)
        }
    }
    return this
}
