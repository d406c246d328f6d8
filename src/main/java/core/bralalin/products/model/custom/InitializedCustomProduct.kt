/*
 * Immutable custom product state that can be parcelled and serialized; the plus operators return
 * updated copies and leave the receiver unchanged.
 */
package core.bralalin.products.model.custom

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class InitializedCustomProduct(
        override val itemId: String,
        override val windowTreatmentDTO: WindowTreatment? = null,
        override val primaryMeasurement: Double? = null,
        override val secondaryMeasurement: Double? = null
) : IInitializedCustomProduct, Parcelable {

    operator fun plus(windowTreatment: WindowTreatment) = copy(windowTreatmentDTO = windowTreatment)

    /**
     * Throws IllegalArgumentException when no primary measurement is set.
     */
    fun requirePrimaryMeasurement() = requireNotNull(primaryMeasurement)

    /**
     * Swaps in a new treatment built only from the mount type, replacing any existing treatment
     * instead of editing it.
     */
    operator fun plus(mountType: MountType) = copy(windowTreatmentDTO = WindowTreatment(mountType))
}
