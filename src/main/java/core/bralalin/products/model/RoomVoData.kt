/*
 * Serializable value holder; isVisualizable falls back to false when absent.
 */
package core.bralalin.products.model

import kotlinx.serialization.Serializable

@Serializable
class RoomVoData(
	val product: String,
	val isVisualizable: Boolean = false,
	val productCode: String,
)
