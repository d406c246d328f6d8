/*
 * Serializable value holder pairing a parent item ID with accessory item IDs, store IDs, two
 * measurements and an optional mount type.
 */
package core.bralalin.products.model.custom

import kotlinx.serialization.Serializable

/**
 * The defaults on fulfillmentStoreId, machineType and mountType let decoded input omit those
 * fields.
 */
@Serializable
class AccessoryLookup(
    val parentItemId: String,
    val accessoryItemIds: List<String>,
    val fulfillmentStoreId: String = "3205",
    val machineType: String = "NONE",
    val storeId: String,
    val primaryMeasurement: Double,
    val secondaryMeasurement: Double,
    val mountType: MountType? = null,
)
