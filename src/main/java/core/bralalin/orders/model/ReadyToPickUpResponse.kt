/*
 * Holds the ready-for-pickup payload: own orders, delegate orders and active sessions, each list
 * defaulting to empty when absent.
 */
package core.bralalin.orders.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ReadyToPickUpResponse(
    val orders: List<PickUpOrder> = emptyList(),
    val delegateOrders: List<PickUpOrder> = emptyList(),
    val activeSessions: List<PickUpSession> = emptyList()
) : Parcelable
