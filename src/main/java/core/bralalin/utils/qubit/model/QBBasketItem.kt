/*
 * Builds the serializable analytics record for one basket line. Each of the two secondary
 * constructors turns a different checkout line type into the same fields, including nested basket
 * and product records built from that line. toJson then encodes the result with the shared json
 * instance.
 */
package core.bralalin.utils.qubit.model

import core.bralalin.checkout.model.PaymentOrderSummary
import core.bralalin.checkout.model.ShippingLine
import core.bralalin.checkout.modelv2.CheckoutLine
import core.bralalin.checkout.modelv2.CheckoutOrderSummaryV2
import core.bralalin.products.model.ImageSize
import core.utils.http.json
import kotlinx.serialization.Serializable

/**
 * shippingMethod defaults to "NONE" only when the primary constructor leaves it out. Both
 * secondary constructors pass their argument through, so a null there stays null. Neither
 * secondary constructor sets action, so it stays null.
 */
@Serializable
class QBBasketItem(
    val basket: QBBasket,
    val product: QBProduct,
    val quantity: Int,
    val subtotal: QBPrice,
    val subtotalIncludingTax: QBPrice,
    val shippingMethod: String? = "NONE",
    val shippingCost: QBPrice,
    val discount: QBPrice,
    val transaction: QBTransaction? = null,
    val action: String? = null
) {
    /**
     * Encodes with this class's generated serializer, so the property names above become the JSON
     * keys.
     */
    fun toJson(): String {
        return json.encodeToString(serializer(), this)
    }
    /**
     * Maps a ShippingLine. The sale flag comes straight from isSale, and the unit price fills both
     * QBProduct price slots. A null imagePath gives an empty image list. subtotal and
     * subtotalIncludingTax both take totalPrice, so no tax is split out.
     */
    constructor(
        orderSummary: PaymentOrderSummary,
        index: Int,
        lineItem: ShippingLine,
        shippingMethod: String?,
        transaction: QBTransaction
    ) : this(
        basket = QBBasket(orderSummary, index),
        product = QBProduct(
            lineItem.isSale,
            QBPrice(lineItem.unitPrice),
            lineItem.compositeModelNumber,
            lineItem.formattedTitle,
            QBPrice(lineItem.unitPrice),
            lineItem.quantity,
            QBPrice(lineItem.wasPrice),
            listOfNotNull(lineItem.imagePath),
            lineItem.clearance,
            lineItem.description,
            lineItem.itemId,
            emptyList(),
            lineItem.productUrl,
            lineItem.getImagePath(ImageSize.SMALL),
        ),
        quantity = lineItem.quantity,
        subtotal = QBPrice(lineItem.totalPrice),
        subtotalIncludingTax = QBPrice(lineItem.totalPrice),
        shippingMethod = shippingMethod,
        shippingCost = QBPrice(lineItem.shippingCost),
        discount = QBPrice(lineItem.totalDiscount),
        transaction = transaction
    )

    /**
     * Same mapping as above for a CheckoutLine, with two differences. The sale flag is derived:
     * wasPrice 20 against unitPrice 15 gives true, while equal prices give false. The shipping
     * cost comes from deliveryCost.
     */
    constructor(
        orderSummary: CheckoutOrderSummaryV2,
        index: Int,
        lineItem: CheckoutLine,
        shippingMethod: String?,
        transaction: QBTransaction
    ) : this(
        basket = QBBasket(orderSummary, index),
        product = QBProduct(
            lineItem.wasPrice > lineItem.unitPrice,
            QBPrice(lineItem.unitPrice),
            lineItem.compositeModelNumber,
            lineItem.formattedTitle,
            QBPrice(lineItem.unitPrice),
            lineItem.quantity,
            QBPrice(lineItem.wasPrice),
            listOfNotNull(lineItem.imagePath),
            lineItem.clearance,
            lineItem.description,
            lineItem.itemId,
            emptyList(),
            lineItem.productUrl,
            lineItem.getImagePath(ImageSize.SMALL),
        ),
        quantity = lineItem.quantity,
        subtotal = QBPrice(lineItem.totalPrice),
        subtotalIncludingTax = QBPrice(lineItem.totalPrice),
        shippingMethod = shippingMethod,
        shippingCost = QBPrice(lineItem.deliveryCost),
        discount = QBPrice(lineItem.totalDiscount),
        transaction = transaction
    )
}
