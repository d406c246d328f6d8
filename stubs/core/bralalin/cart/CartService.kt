package core.bralalin.cart

import core.utils.http.Request
import io.ktor.client.HttpClient

/**
 * Temporary stand-in (issue 13) for src/main/java/core/bralalin/cart/CartService.kt: the two cart
 * requests that sign-in makes. Without the cart part (issue 8) there is no guest cart, so neither
 * has anything to send. The cart part deletes this file when it brings the real one into the build.
 */
object CartService {
    class GetCartCount : Request<Unit>("Get Cart Count") {
        override suspend fun execute() {}
    }

    class SignedInCartMerge(val guestCartId: String, val token: String) : Request<Unit>("Merge Cart") {
        override suspend fun execute() {}

        suspend fun execute(client: HttpClient) = execute()
    }
}
