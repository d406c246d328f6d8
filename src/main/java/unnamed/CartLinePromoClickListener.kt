package unnamed

import android.view.View
import androidx.core.os.bundleOf
import com.bralalin.mobile.cart.adapter.CartAdapter
import com.bralalin.mobile.cart.fragment.CustomSelectionsFragment
import com.bralalin.mobile.databinding.CartCellBinding
import com.bralalin.mobile.search.service.SearchService
import com.melverix.showWhenLifecycleReady
import core.bralalin.cart.SavedForLaterService
import core.bralalin.cart.model.LineData
import core.bralalin.cart.model.ShoppingCartLine

/**
 * The cart cell's clicks that need its binding: 0 lists the line's promotions, 1 opens the
 * product from its image, 2 moves the line to saved for later.
 */
class CartLinePromoClickListener(
    @JvmField val line: ShoppingCartLine,
    @JvmField val adapter: CartAdapter,
    @JvmField val binding: CartCellBinding,
    @JvmField val type: Int
) : View.OnClickListener {

    constructor(adapter: CartAdapter, line: ShoppingCartLine, binding: CartCellBinding) : this(line, adapter, binding, 0)

    override fun onClick(view: View?) {
        when (type) {
            0 -> CustomSelectionsFragment().apply {
                arguments = bundleOf("PROPERTIES" to line.promotionTitles.joinToString("\n"))
            }.showWhenLifecycleReady(adapter.presenter, "PROPERTIES")
            // A line without an item id has no product page.
            1 -> line.itemId?.let { SearchService.showProduct(it, adapter.presenter, binding.productImage, line.imagePath) }
            else -> {
                val viewModel = adapter.cartViewModel
                viewModel.sendRequest(SavedForLaterService.MoveItemsToSavedForLater(listOf(LineData(line.id, line.quantity)))) {
                    viewModel.updateCart(it)
                }
            }
        }
    }
}
