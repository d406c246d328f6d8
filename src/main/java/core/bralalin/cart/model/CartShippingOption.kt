/*
 * Models one cart shipping option that can be serialized and passed in a Parcel. It classifies the
 * option by comparing `type` with fixed strings. It builds display text from the verbiage lines,
 * and for pickup it falls back to the current store's name. Pickup checks read `StoreManager`
 * state, so results can change when the store changes.
 */
package core.bralalin.cart.model

import android.os.Parcelable
import core.bralalin.store.StoreManager
import core.utils.areEqualContents
import core.utils.formatName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CartShippingOption(
    val type: String? = null,
    val title: String? = null,
    val verbiageText: List<String> = emptyList()
) : Parcelable {

    fun isPickup(): Boolean {
        // Both conditions must hold, so a "pickup" option is not treated as pickup when
        // `StoreManager` reports pickup unavailable.
        return ("pickup" == type) &&
                StoreManager.isPickupAvailable()
    }

    fun isSeeList(): Boolean {
        return "see_list" == type
    }

    val longText: String
        get() {
            // The store-name fallback applies only when there is no verbiage and pickup is active;
            // otherwise an empty list yields "".
            if (verbiageText.isEmpty() && isPickup()) {
                return StoreManager.currentStore()?.name?.formatName().orEmpty()
            }
            return StringBuilder().apply {
                for (item in verbiageText) {
                    // Items are joined with single spaces and no leading space, e.g. ["Free", "2
                    // days"] gives "Free 2 days".
                    if (isNotEmpty()) {
                        append(" ")
                    }
                    append(item)
                }
            }.toString()
        }

    // verbiageText is compared by contents rather than by list equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CartShippingOption) return false
        if (type != other.type) return false
        return title == other.title && areEqualContents(verbiageText, other.verbiageText)
    }
}
