package com.bralalin.mobile.products

import androidx.databinding.ViewDataBinding
import com.bralalin.mobile.view.BoundListAdapter
import core.bralalin.products.model.StoreInventory

/**
 * One store's stock of the item, as the store availability list shows it.
 */
class ProductAvailabilityInventoryModel(val store: StoreInventory) {
    /** Whether the store has the item on hand. */
    val isAvailable: Boolean
        get() = store.inventory > 0
}

/**
 * The store availability list: a row for each store, bound to its [ProductAvailabilityInventoryModel]
 * through the row layout's variable.
 */
class ProductAvailabilityAdapter(layoutId: Int, variableId: Int, list: List<ProductAvailabilityInventoryModel>) :
    BoundListAdapter<ViewDataBinding, ProductAvailabilityInventoryModel>(layoutId, variableId, list)
