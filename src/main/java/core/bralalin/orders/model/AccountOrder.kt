/*
 * Serializable account order that exposes its raw fields through OrderIdentity, recomputing
 * derived values such as the reformatted creation date on every read.
 */
package core.bralalin.orders.model

import core.utils.DateFormatType
import core.utils.convertDateFormat
import core.utils.formatPrice
import kotlinx.serialization.Serializable

@Serializable
class AccountOrder(
    val createDate: String? = null,
    val fullPoDisplays: List<String> = listOf(),
    val orderEmail: String,
    val orderId: String,
    val transactionTotal: Double = 0.0
) : OrderIdentity {

    override val specialOrderList: List<String> get() = fullPoDisplays

    /**
     * A null createDate stays null; otherwise it is converted from YYYYMMDDHHMMSS to MMDDYYYY.
     */
    override val orderCreateDate: String?
        get() = createDate?.let { convertDateFormat(it, DateFormatType.YYYYMMDDHHMMSS, DateFormatType.MMDDYYYY) }

    override val validation: String get() = orderEmail

    override val orderIdentifier: String get() = orderId

    override val isCurrentAccountOrder: Boolean get() = true

    val formattedTransactionTotal get() = formatPrice(transactionTotal, true, true)

    /**
     * The child keeps the creation date and order email but gets an empty PO list and a
     * transaction total of 0.0.
     */
    override fun createChildOrder(orderIdentifier: String): AccountOrder = AccountOrder(createDate, listOf(), validation, orderIdentifier)
}
