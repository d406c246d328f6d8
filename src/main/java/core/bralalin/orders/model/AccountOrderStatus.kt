/*
 * Serializable order status snapshot whose code and percent default to zero and whose text and
 * date fields default to null.
 */
package core.bralalin.orders.model

import kotlinx.serialization.Serializable

@Serializable
class AccountOrderStatus(
    val status: String? = null,
    val statusCode: Int = 0,
    val statusDate: String? = null,
    val progressPercent: Int = 0,
    val estimationDate: String? = null,
    val estimationText: String? = null
)
