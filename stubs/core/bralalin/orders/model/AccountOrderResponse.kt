package core.bralalin.orders.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Temporary stand-in (issue 11) for src/main/java/core/bralalin/orders/model/AccountOrderResponse.kt
 * and AccountStoreOrder.kt, which need the orders part's models to compile: only the store orders
 * and their products that MyList counts for its buy-it-again message. The orders part (issue 10)
 * deletes this file when it brings the real ones into the build.
 */
@Serializable
data class AccountOrderResponse(val storeOrders: List<AccountStoreOrder> = listOf())

/** The products of one store's part of an order. */
@Serializable
data class AccountStoreOrder(val orderProducts: List<JsonObject> = listOf())
