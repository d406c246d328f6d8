/*
 * Observes product data for ProductDetailsViewModel, with behaviour chosen by mode. Mode 0
 * collects the item ids of required accessories, mode 1 publishes the details to detailsLiveData,
 * and other modes refetch the current product.
 */
package unnamed

import com.bralalin.mobile.products.ProductDetailsViewModel
import core.bralalin.products.model.ProductDetails

class ProductDetailsObserver(
    val viewModel: ProductDetailsViewModel,
    val mode: Int,
) : (Any?) -> Any? {

    override fun invoke(data: Any?) {
        when(mode) {
            0 -> {
                val data = data as ProductDetails
                val defaultValue = ProductDetailsViewModel.defaultValue
                // Accessory ids are added only when lineItemId is null; for any other value
                // nothing happens.
                when(viewModel.lineItemId) {
                    null -> {
                        val itemIds = viewModel.itemIds
                        val list = data.requiredAccessories
                        itemIds.addAll(list.map { it.itemId })
                    }
                }
            }
            1 -> {
                val data = data as ProductDetails
                val defaultValue = ProductDetailsViewModel.defaultValue
                viewModel.detailsLiveData.setValue(
                    data
                )
            }
            else -> {
                val data = data as String
                val defaultValue = ProductDetailsViewModel.defaultValue
                // Only the current details' itemId drives the refetch, and when there are no
                // current details nothing is fetched.
                val details = viewModel.currentDetails() ?: return
                viewModel.fetchProduct(details.itemId, MultiCaseLambda(9))
            }

        }
    }
}
