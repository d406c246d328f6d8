/*
 * Stand-in for the app's backend (part of stubs/server): shopping carts (ShoppingCartService).
 * A cart is the signed-in guest's (guest-account-id) or an anonymous one (anonymous-cart-id).
 */
package stubs.server.routes

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import stubs.server.Area
import stubs.server.Backend
import stubs.server.Call
import stubs.server.Reply
import stubs.server.Router
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** Every cart, by guest account id or anonymous cart id. */
class Carts {
    class Line(val lineId: String, val itemId: String, @Volatile var quantity: Int, @Volatile var listId: String? = null)

    class Cart(val id: String) {
        val lines: MutableList<Line> = java.util.Collections.synchronizedList(mutableListOf())
    }

    private val carts = ConcurrentHashMap<String, Cart>()

    /** A new anonymous cart; its id goes back to the app as generatedAnonymousCartId. */
    fun newAnonymous(): Cart = Cart(UUID.randomUUID().toString()).also { carts[it.id] = it }

    /**
     * The cart a request names: the signed-in guest's (made on first use), else the anonymous
     * cart's; null when the request names no cart or an unknown anonymous one.
     */
    fun of(call: Call): Cart? {
        call.param("guest-account-id")?.takeIf { it.isNotEmpty() }?.let { id ->
            return carts.computeIfAbsent("guest:$id") { Cart(it) }
        }
        return call.param("anonymous-cart-id")?.let { carts[it] }
    }
}

object CartRoutes : Area {
    private const val BASE = "/ShoppingCartService/v2/cart"

    override fun register(router: Router, backend: Backend) {
        val carts = { backend.state { Carts() } }

        // CartMetaResponse: the number of lines, and each item's line and quantity.
        router.get("$BASE/meta") { call ->
            val lines = carts().of(call)?.lines?.toList().orEmpty()
            Reply.json(buildJsonObject {
                put("productCount", JsonPrimitive(lines.size))
                put("productQuantities", JsonObject(lines.associate { line ->
                    line.itemId to buildJsonObject {
                        put("lineId", JsonPrimitive(line.lineId))
                        put("quantity", JsonPrimitive(line.quantity))
                        put("listId", JsonPrimitive(line.listId))
                    }
                }))
            })
        }
    }
}
