/*
 * Models a vehicle type that can be passed in Android parcels and encoded with kotlinx
 * serialization.
 */
package core.bralalin.orders.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Parcelize
@Serializable data class VehicleType(
    @Required val display: String, @Required val name: String = ""
                                    ) : Parcelable
