/*
 * Carries a protection plan's fields through parcels and serialization, and resolves its image
 * link on demand.
 */
package core.bralalin.cart.model

import android.os.Parcelable
import core.bralalin.networking.resolveMediaUrl
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ProtectionPlan(
    val sku: String? = null,
    val description: String? = null,
    val learnMoreCategoryId: String? = null,
    val fullImagePath: String? = null
) : Parcelable {

    /**
     * Recomputed on every read; null when fullImagePath is null.
     */
    val imageUrl: String?
        get() = fullImagePath?.resolveMediaUrl()

    /**
     * True only for the exact sku string -1; a null sku gives false.
     */
    fun isSeeList(): Boolean = sku == "-1"

    // Equality only considers sku and description
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ProtectionPlan) {
            return false
        }
        return sku == other.sku && description == other.description
    }

    /**
     * Uses the same two fields that equals compares, so equal plans hash alike; a null field
     * counts as 0.
     */
    override fun hashCode(): Int {
        return 31 * (sku?.hashCode() ?: 0) + (description?.hashCode() ?: 0)
    }
}
