/*
 * Builds a serializable basket snapshot by copying amounts from a cart summary or one of two
 * checkout order summaries into QBPrice fields. Each secondary constructor delegates to the
 * primary one, so the id is filled by the primary constructor's default: the guest account id, or
 * the cart id if that is null.
 */
package core.bralalin.utils.qubit.model

import core.bralalin.account.AccountManager
import core.bralalin.cart.CartManager
import core.bralalin.cart.model.CartSummary
import core.bralalin.checkout.model.PaymentOrderSummary
import core.bralalin.checkout.modelv2.CheckoutOrderSummaryV2
import kotlinx.serialization.Serializable

/**
 * Default arguments are evaluated at each construction, so the id and quantity reflect
 * AccountManager and CartManager state at that moment.
 */
@Serializable
class QBBasket(
    val id: String? = AccountManager.guestAccountId ?: CartManager.getCartId(),
    val subtotal: QBPrice? = null,
    val total: QBPrice? = null,
    val quantity: Int = CartManager.getNumberOfItems(),
    val discount: QBPrice? = null,
    val tax: QBPrice? = null,
    val shippingPrice: QBPrice? = null,
    val subtotalIncludingTax: QBPrice? = null,
    val processingFeeTotal: QBPrice? = null
) {
    /**
     * A cart has no tax or shipping yet, so both are zero and subtotalIncludingTax equals the
     * merchandise subtotal, with null read as 0.0.
     */
    constructor(cartSummary: CartSummary, quantity: Int): this(
        subtotal = QBPrice(cartSummary.merchandiseSubtotal ?: 0.0),
        total = QBPrice(cartSummary.pretaxSubtotal ?: 0.0),
        quantity = quantity,
        discount = QBPrice(cartSummary.promotionsDiscount),
        subtotalIncludingTax = QBPrice(cartSummary.merchandiseSubtotal ?: 0.0),
        tax = QBPrice(0.0),
        shippingPrice = QBPrice(0.0),
        processingFeeTotal = QBPrice(cartSummary.processingFeeSubtotal),
    )

    /**
     * A null taxTotal counts as 0.0, so a subtotal of 50.0 gives subtotalIncludingTax 50.0, or
     * 54.0 with a tax of 4.0.
     */
    constructor(orderSummary: PaymentOrderSummary, quantity: Int): this(
        subtotal = QBPrice(orderSummary.merchandiseSubtotal),
        total = QBPrice(orderSummary.payTotal ?: 0.0),
        quantity = quantity,
        discount = QBPrice(orderSummary.promotionsDiscount ?: 0.0),
        subtotalIncludingTax = QBPrice(orderSummary.merchandiseSubtotal + (orderSummary.taxTotal ?: 0.0)),
        tax = QBPrice(orderSummary.taxTotal ?: 0.0),
        shippingPrice =  QBPrice(orderSummary.shippingTotal),
        processingFeeTotal = QBPrice(orderSummary.processingFeeSubtotal)
    )

    /**
     * Shipping comes from deliveryTotal; a subtotal of 20.0 with tax 1.5 gives
     * subtotalIncludingTax 21.5.
     */
    constructor(orderSummary: CheckoutOrderSummaryV2, quantity: Int): this(
        subtotal = QBPrice(orderSummary.merchandiseSubtotal),
        total = QBPrice(orderSummary.payTotal),
        quantity = quantity,
        discount = QBPrice(orderSummary.promotionsDiscount),
        subtotalIncludingTax = QBPrice(orderSummary.merchandiseSubtotal + orderSummary.taxTotal),
        tax = QBPrice(orderSummary.taxTotal),
        shippingPrice =  QBPrice(orderSummary.deliveryTotal),
        processingFeeTotal = QBPrice(orderSummary.processingFeeSubtotal)
    )
}
