/*
 * Carries a group id, a distance and a warning flag; missing fields decode as null or false.
 */
package core.bralalin.checkout.modelv2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
class DistanceUpdate(
    val groupId: String? = null,
    val distance: Double? = null,
    val warningDistance: Boolean = false
) : Parcelable
