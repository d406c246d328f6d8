/*
 * Models a vehicle color that can be passed in Android parcels and encoded with kotlinx
 * serialization.
 */
package core.bralalin.orders.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class VehicleColor(
    @Required val display: String = "",
    val hex: List<String> = emptyList(),
    @Required val name: String = ""
) : Parcelable
