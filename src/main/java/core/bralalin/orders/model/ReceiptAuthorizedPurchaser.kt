/*
 * Carries an authorized purchaser's optional first and last names and joins them into one display
 * name.
 */
package core.bralalin.orders.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
class ReceiptAuthorizedPurchaser(
    val purchaserFirstName: String? = null,
    val purchaserLastName: String? = null
) : Parcelable {
    /**
     * Null parts become empty before joining and trimming, so "Ann" with a null last name yields
     * "Ann"; both missing or blank gives null.
     */
    fun getFullName(): String? =
        "${purchaserFirstName.orEmpty()} ${purchaserLastName.orEmpty()}".trim().takeIf(String::isNotEmpty)
}
