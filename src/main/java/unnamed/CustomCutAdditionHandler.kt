/*
 * Runs after an item from the custom cut screen has been added to the cart. It gives haptic
 * feedback, shows a short toast, and merges the new addition into the view model's related cuts.
 * It then asks the view model to load related cuts again. The type value picks a branch, but both
 * branches do the same steps in the same order.
 */
package unnamed

import android.view.View
import android.widget.Toast
import com.bralalin.mobile.R
import com.bralalin.mobile.customproducts.CustomCutViewModel
import core.bralalin.cart.model.AddCartItem
import core.bralalin.cart.model.ShoppingCartAddition
import core.bralalin.products.model.custom.RelatedCut
import core.utils.appContext

class CustomCutAdditionHandler(
    val view: View,
    val viewModel: CustomCutViewModel,
    val cartItem: AddCartItem,
    val type: Int
) : Function1<ShoppingCartAddition, Unit> {

    override fun invoke(addition: ShoppingCartAddition) {
        when (this.type) {
            0 -> {
                this.view.performHapticFeedback(6)
                // Toast duration 0 is Toast.LENGTH_SHORT, and using appContext means no activity
                // reference is needed to show it.
                Toast.makeText(appContext, R.string.added_to_cart, 0).show()
                // RelatedCut.addNewCut builds the replacement list from the current related cuts,
                // the added cart item, the product details and the addition passed in, and its
                // result replaces the held value before the reload starts.
                this.viewModel.relatedCuts.value =
                    RelatedCut.addNewCut(this.viewModel.relatedCuts.value, this.cartItem, this.viewModel.productDetails, addition)
                this.viewModel.loadRelatedCuts()
            }
            else -> {
                this.view.performHapticFeedback(6)
                Toast.makeText(appContext, R.string.added_to_cart, 0).show()
                this.viewModel.relatedCuts.value =
                    RelatedCut.addNewCut(this.viewModel.relatedCuts.value, this.cartItem, this.viewModel.productDetails, addition)
                this.viewModel.loadRelatedCuts()
            }
        }
    }
}
