/*
 * Serializable gift card balance reply; an error shows only when unapproved and no balance
 * arrived.
 */
package core.bralalin.giftcard.model

import core.utils.formatPrice
import kotlinx.serialization.Serializable

@Serializable
data class GiftCardBalanceDTO(val approved: Boolean, val balance: String? = null) {
    val formattedBalance
        get() = balance?.formatPrice()

    val showErrorMsg
        get() = !approved && balance == null
}
