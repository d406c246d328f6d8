package core.bralalin.orders.model

import kotlinx.serialization.Serializable

/**
 * Temporary stand-in (issue 13) for src/main/java/core/bralalin/orders/model/PickUpVehicle.kt,
 * which needs the orders part's vehicle colours and types to compile: a saved pickup vehicle as
 * the account's vehicle requests receive it. The orders part (issue 10) deletes this file when it
 * brings the real one into the build.
 */
@Serializable
data class PickUpVehicle(
    val id: String,
    val color: String,
    val type: String,
)
