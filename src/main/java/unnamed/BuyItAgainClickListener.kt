/*
 * Handles a tap on a buy-it-again cell by opening the product's details page through
 * SearchService. It passes the item id, the cart fragment that the adapter exposes, the cell's
 * image view and the product's image path.
 */
package unnamed

import android.view.View
import com.bralalin.mobile.cart.adapter.BuyItAgainAdapter
import com.bralalin.mobile.databinding.BuyItAgainCellBinding
import com.bralalin.mobile.search.service.SearchService
import core.bralalin.products.model.ProductDetails

class BuyItAgainClickListener(
    val details: ProductDetails,
    val adapter: BuyItAgainAdapter,
    val binding: BuyItAgainCellBinding,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Both branches pass identical arguments, so every type value leads to the same
        // navigation.
        when (this.type) {
            0 -> SearchService.goToProductDetails(
                this.details.itemId,
                this.adapter.cartFragment,
                this.binding.imageView,
                this.details.imagePath
            )
            else -> SearchService.goToProductDetails(
                this.details.itemId,
                this.adapter.cartFragment,
                this.binding.imageView,
                this.details.imagePath
            )
        }
    }
}
