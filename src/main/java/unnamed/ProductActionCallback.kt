/*
 * Handles the result of a cart action for one product row, switching on `kind`. Kinds 0 to 2 take
 * the result as the updated `ShoppingCartLine`. They toast any quantity message, give haptic
 * feedback and rebind the product. Any other kind, including 3 from the secondary constructor,
 * takes a `Bundle` holding "qty" and sends a set-quantity request. That request gets a new
 * callback of kind 2, so its response comes back through the first branch.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.bralalin.mobile.databinding.SearchProductsContainerBinding
import com.melverix.sendRequestDefault
import core.bralalin.cart.CartManager
import core.bralalin.cart.model.ShoppingCartLine
import core.bralalin.search.model.SearchProduct
import core.utils.http.Request
import core.utils.appContext

class ProductActionCallback(
        val view: View,
        val binding: SearchProductsContainerBinding,
        val product: SearchProduct,
        val kind: Int,
) : (Any) -> Unit {
    constructor(product: SearchProduct, view: View, binding: SearchProductsContainerBinding) : this(view, binding, product, 3)

    override fun invoke(o: Any) {
        when (kind) {
            0, 1, 2 -> {
                val line = o as ShoppingCartLine
                line.quantityMessage?.let { Toast.makeText(appContext, it.message, Toast.LENGTH_LONG).show() }
                view.performHapticFeedback(6)
                binding.setProduct(product)
                binding.executePendingBindings()
            }
            else -> {
                val bundle = o as Bundle
                // When `setQuantityRequest` returns null, no request is sent and the row is not
                // rebound.
                val result = CartManager.setQuantityRequest(product, bundle.getInt("qty"))
                @Suppress("UNCHECKED_CAST")
                if (result != null) sendRequestDefault(result as Request<Any>, ProductActionCallback(view, binding, product, 2))
            }
        }
    }
}
