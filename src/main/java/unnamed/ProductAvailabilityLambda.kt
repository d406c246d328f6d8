/*
 * Drives the store-availability lookup in two steps. Kind 1 receives a coordinate pair and
 * requests store inventory for the view model's item near that point. The response goes to a new
 * instance of kind 0, which stores the list in storeInventory.
 */
package unnamed

import com.bralalin.mobile.products.ProductAvailabilityStoreListActivity.ProductAvailabilityViewModel
import core.bralalin.products.ProductService
import core.utils.toList

class ProductAvailabilityLambda :
    Function1<Any?, Any?> {
    @JvmField val viewModel: ProductAvailabilityViewModel
    // 0: store inventories loaded, 1: location received
    @JvmField val type: Int

    constructor(viewModel: ProductAvailabilityViewModel, type: Int) {
        this.viewModel = viewModel
        this.type = type
    }

    override operator fun invoke(p1: Any?): Any? = when(type) {
        0 -> {
            viewModel.storeInventory.value = p1 as List<Nothing>
            Unit
        }
        else -> {
            val pair = p1 as Pair<*, *>
            // Going through Number accepts any numeric boxing for the coordinates, such as Int or
            // Float, and widens it to Double.
            val latitude = (pair.first as Number).toDouble()
            val longitude = (pair.second as Number).toDouble()
            // With no item id set, this throws IllegalArgumentException before any request is
            // launched.
            val itemId = requireNotNull(viewModel.itemId)
            viewModel.launchRequest(toList(ProductService.GetStoreInventory(itemId, latitude, longitude)),
                ProductAvailabilityLambda(viewModel, 0))
            Unit
        }
    }
}
