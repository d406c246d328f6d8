/*
 * Fills one of three order product cell bindings from a pair holding a line model and its product
 * details: id 0 fills a pick-up cell, id 1 an order tracker cell and any other id a receipt cell.
 * The argument must be a binding of the chosen kind, or the cast throws ClassCastException. Either
 * pair element may be null, since the casts are to nullable types. It returns Unit.
 */
package unnamed

import com.bralalin.mobile.databinding.OrderTrackerProductCellBinding
import com.bralalin.mobile.databinding.PickUpOrderProductCellBinding
import com.bralalin.mobile.databinding.ReceiptProductCellBinding

import core.bralalin.orders.model.OrderProduct
import core.bralalin.orders.model.PickUpItem
import core.bralalin.orders.model.ReceiptLineItem
import core.bralalin.products.model.ProductDetails

class ProductCellBinder(val pair: Pair<*, *>, val id: Int) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        when (id) {
            0 -> {
                val binding = o as PickUpOrderProductCellBinding
                binding.setItem(pair.first as PickUpItem?)
                binding.setProductDetails(pair.second as ProductDetails?)
            }
            1 -> {
                val binding = o as OrderTrackerProductCellBinding
                binding.setOrderProduct(pair.first as OrderProduct?)
                binding.setProductDetails(pair.second as ProductDetails?)
            }
            else -> {
                val binding = o as ReceiptProductCellBinding
                binding.setLineItem(pair.first as ReceiptLineItem?)
                binding.setProductDetails(pair.second as ProductDetails?)
            }
        }
        return Unit
    }
}
