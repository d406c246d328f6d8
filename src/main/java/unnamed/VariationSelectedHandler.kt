/*
 * Handles product detail events: type 0 reacts to a chosen variation and returns Unit. Any other
 * type passes the fragment and the product details to ProductDetailsFragment.w and returns its
 * result.
 */
package unnamed

import android.widget.Toast
import com.bralalin.mobile.R
import com.bralalin.mobile.products.ProductDetailsFragment
import core.bralalin.products.model.ProductDetails
import core.bralalin.products.model.VariationValue
import core.utils.appContext

class VariationSelectedHandler(val fragment: ProductDetailsFragment, val type: Int) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        return when (this.type) {
            0 -> {
                val value = input as VariationValue
                // A product is loaded only when the variation points at an item other than the one
                // shown. A defaulted variation also shows a long toast with the invalid-variation
                // message.
                if (value.itemId != this.fragment.viewModel.currentProductDetails()?.itemId) {
                    this.fragment.viewModel.loadProduct(value.itemId, MultiCaseLambda(9))
                    if (value.defaulted) {
                        Toast.makeText(appContext, R.string.invalid_product_variation, 1).show()
                    }
                }
                Unit
            }
            else -> ProductDetailsFragment.w(this.fragment, input as ProductDetails)
        }
    }
}
