/*
 * Holds one pick-up order with its items, serializable and parcelable, and derives a normalized
 * store name for display.
 */
package core.bralalin.orders.model

import android.os.Parcelable
import core.utils.normalize
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class PickUpOrder(
    val orderDate: String? = null,
    val fullPo: String,
    val poNumber: String,
    val storeName: String,
    val storeNumber: String,
    val items: List<PickUpItem> = emptyList()
) : Parcelable {

    /**
     * Recomputed from storeName on each read and has no backing field, so neither serialization
     * nor parcelizing stores it.
     */
    val displayStoreName: String
        get() = storeName.normalize()
}
