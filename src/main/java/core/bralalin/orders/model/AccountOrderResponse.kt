/*
 * Models one account order as it is decoded from serialized data and passed between Android
 * components as a Parcelable. Only the constructor values are parcelled. Every other property is a
 * getter that works them out again from those values on each read. The getters turn raw totals
 * into display strings and hide optional charges under one cent. They also merge store orders for
 * display and build file names and messages.
 */
package core.bralalin.orders.model

import android.os.Parcelable
import core.bralalin.managedverbiage.ManagedVerbiage
import core.utils.DateFormatType
import core.utils.convertDateFormat
import core.utils.formatPrice
import core.utils.parseLocalDateTime
import kotlin.time.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
class AccountOrderResponse(
    val allowEmailResend: Boolean = false,
    val allowRebateDownload: Boolean = false,
    val allowReceiptDownload: Boolean = false,
    val allowTrackOrder: Boolean = false,
    val billingAddress: AccountOrderAddress? = null,
    val cards: List<AccountOrderCard> = listOf(),
    val createDate: String? = null,
    val email: String? = null,
    val jobNameOrPoNumber: String? = null,
    val orderVerification: String? = null,
    val hasRebates: Boolean = false,
    val discountTotal: Double = 0.0,
    val refundTotal: Double = 0.0,
    val serviceFeeTotal: Double = 0.0,
    val shippingTotal: Double = 0.0,
    val subTotal: Double = 0.0,
    val taxTotal: Double = 0.0,
    val totalPrice: Double = 0.0,
    val orderId: String,
    val storeOrders: List<AccountStoreOrder> = listOf()
) : Parcelable {

    /**
     * Item ids are gathered from every store order in list order, and duplicates are kept.
     */
    @IgnoredOnParcel
    val allItemIds: List<String> get() = storeOrders.flatMap { it.itemIds }

    /**
     * This is true only for a verified order that can be tracked but has no receipt yet, created
     * less than an hour ago by the device's local clock. For example, an order created at 10:15
     * qualifies until 11:15. It is false when createDate is null or parses to null.
     */
    @IgnoredOnParcel
    val automaticRetry: Boolean
        get() = orderVerification != null &&
                !allowReceiptDownload &&
                allowTrackOrder &&
                createDate?.parseLocalDateTime(DateFormatType.YYYYMMDDHHMMSS)?.toInstant(TimeZone.currentSystemDefault())?.let { it.plus(1, DateTimeUnit.HOUR) > Clock.System.now() } ?: false

    // Orders sharing a destination and fulfilment type are merged into one order holding all their products.
    @IgnoredOnParcel
    val flattenedStoreOrders: List<AccountStoreOrder>
        get() = mutableListOf<AccountStoreOrder>().also { accountStoreOrderList ->
            storeOrders.groupBy { it.destinationAddress?.fullAddress(true) + it.getItTypeDisplay }
                .values.forEach {
                    // The first matching branch wins. E-gift groups whose first order allows
                    // resend are kept as separate orders at any size. Other groups of two or more
                    // become one copy of their first order, with the products of every member
                    // joined in group order. Orders with no destination address are grouped by
                    // type alone.
                    when {
                        it.first().allowEGiftCardEmailResend -> accountStoreOrderList.addAll(it)
                        it.size == 1 -> accountStoreOrderList.addAll(it)
                        else -> accountStoreOrderList.add(it.first().copy(products = it.flatMap { accountStoreOrder -> accountStoreOrder.products }))
                    }
                }
        }

    /**
     * This is null whenever the show flag below is false, so the delivery row can be left out.
     */
    @IgnoredOnParcel
    val formattedDeliveryCharges: String? get() = shippingTotal.formatPrice(true, true).takeIf { showDeliveryCharges }

    @IgnoredOnParcel
    val formattedDiscount: String? get() = discountTotal.formatPrice(true, true).takeIf { showDiscount }

    @IgnoredOnParcel
    val formattedProcessingFeeTotal: String? get() = serviceFeeTotal.formatPrice(true, true).takeIf { showProcessingFees }

    @IgnoredOnParcel
    val formattedRefundTotal: String? get() = refundTotal.formatPrice(true, true).takeIf { showRefund }

    /**
     * Subtotal, tax and total are always formatted, even when they are zero.
     */
    @IgnoredOnParcel
    val formattedSubtotal: String get() = subTotal.formatPrice(true, true)

    @IgnoredOnParcel
    val formattedTaxTotal: String get() = taxTotal.formatPrice(true, true)

    @IgnoredOnParcel
    val formattedTotal: String get() = totalPrice.formatPrice(true, true)

    @IgnoredOnParcel
    val orderDisplayDate: String? get() = createDate?.convertDateFormat(DateFormatType.YYYYMMDDHHMMSS, DateFormatType.MMDDYYYY)

    /**
     * The card display strings are joined in card order. An empty card list gives an empty string.
     */
    fun getPaymentDisplayString(delimeter: String = "\n"): String = paymentDisplays.joinToString(delimeter)

    @IgnoredOnParcel
    val paymentDisplays: List<String> get() = cards.map { it.displayString }

    @IgnoredOnParcel
    val rebateReceiptFileName: String get() = "$orderId rebate receipt.pdf"

    /**
     * If createDate is null, the string template puts the literal "null" into the name.
     */
    @IgnoredOnParcel
    val receiptFileName: String
        get() = "Bralalin Receipt ${
            createDate?.convertDateFormat(
                DateFormatType.YYYYMMDDHHMMSS,
                DateFormatType.MMMDDYYYY
            )
        }.pdf"

    /**
     * The one-cent cutoff hides zero, negative and sub-cent amounts such as 0.004.
     */
    @IgnoredOnParcel
    val showDeliveryCharges: Boolean get() = shippingTotal >= 0.01

    @IgnoredOnParcel
    val showDiscount: Boolean get() = discountTotal >= 0.01

    @IgnoredOnParcel
    val showProcessingFees: Boolean get() = serviceFeeTotal >= 0.01

    @IgnoredOnParcel
    val showRefund: Boolean get() = refundTotal >= 0.01

    /**
     * This is null if the managed text is missing or email is null. Otherwise every placeholder is
     * replaced.
     */
    @IgnoredOnParcel
    val whatsNextWording: String? get() = ManagedVerbiage.WATCH_ORDER_NOTIFICATIONS.getStringValue()?.let { email?.let { email -> it.replace("{{order-email}}", email) } }

    /**
     * The first match wins. A null number matches a store order whose purchaseOrderNumber is also
     * null.
     */
    fun findStoreOrder(orderNumber: String?): AccountStoreOrder? = storeOrders.firstOrNull { it.purchaseOrderNumber == orderNumber }

    fun findStoreOrder(detail: OrderStatus): AccountStoreOrder? = findStoreOrder(detail.orderNumber)
}
