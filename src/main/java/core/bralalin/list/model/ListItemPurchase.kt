/*
 * Records one purchase against a list item, both parcelable and serializable, with zero or null
 * defaults for omitted fields.
 */
package core.bralalin.list.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ListItemPurchase(
    val listItemId: String,
    val quantity: Int = 0,
    val purchaserName: String? = null,
    val purchaserGuestAccountId: String? = null,
    val listId: Long = 0,
    val itemId: Long = 0
): Parcelable
