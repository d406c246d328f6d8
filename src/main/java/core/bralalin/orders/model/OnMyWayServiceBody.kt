/*
 * Groups a list of poNumbers with an in-store flag and an optional vehicle color and type.
 */
package core.bralalin.orders.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Omitted fields default to an empty list, false and null.
 */
@Parcelize
@Serializable
data class OnMyWayServiceBody(
	val poNumbers: List<String> = emptyList(),
	val inStore: Boolean = false,
	val vehicleColor: String? = null,
	val vehicleType: String? = null,
) : Parcelable
