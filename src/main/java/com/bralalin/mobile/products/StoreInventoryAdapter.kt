/*
 * Fills one row per store with its address, phone, distance and stock text for a product,
 * optionally hiding stores with no stock. Row colours follow three cases: special-order statuses
 * always use the primary colour with a special-order message, other stores with inventory below 1
 * are greyed, and the rest use the primary colour. Tapping a row hands the store to a
 * ViewClickDispatcher together with this adapter.
 */
package com.bralalin.mobile.products

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.StoreAvailabilityCellBinding
import com.bralalin.mobile.view.SimpleBoundAdapter
import com.bralalin.mobile.view.visibilityFor
import com.melverix.Navigator
import core.bralalin.products.model.StatusCode
import core.bralalin.products.model.StoreInventory
import unnamed.IndexProvider
import unnamed.ViewClickDispatcher

class StoreInventoryAdapter(private val activity: ProductAvailabilityStoreListActivity, val items: List<StoreInventory>, var inStockOnly: Boolean) :
    SimpleBoundAdapter<StoreAvailabilityCellBinding>() {
    /** The screen that opens a store's details when its row is tapped. */
    val navigator: Navigator get() = activity
    override fun getItemCount() = displayedItems.size
    override fun createBinding(viewType: Int, inflater: LayoutInflater, parent: ViewGroup) = StoreAvailabilityCellBinding.inflate(inflater, parent, false)
    /**
     * The filter runs on every access, so getItemCount and bindItem see a change to inStockOnly
     * right away. Example: inventories [3, 0, 5] with inStockOnly give 2 rows, and position 1 maps
     * to the third store.
     */
    private val displayedItems
        get() = if (inStockOnly) items.filter { it.inventory > 0 } else items

    override fun bindItem(binding: StoreAvailabilityCellBinding, position: Int, adapterPosition: IndexProvider) {
        with(binding) {
            val item = displayedItems[position]
            root.setOnClickListener(ViewClickDispatcher(0, item, this@StoreInventoryAdapter))
            storeName.text = item.storeName
            storeName.contentDescription = item.accessibleStoreName
            streetAddress.text = item.streetAddress
            streetAddress.contentDescription = item.accessibleStreetAddress
            cityStateZip.text = item.cityStateZip
            cityStateZip.contentDescription = item.accessibleCityStateZip
            phoneButton.text = item.displayPhone
            // Visibility depends on frontEndPhone, while the label shows displayPhone.
            phoneButton.visibility = visibilityFor(item.frontEndPhone)
            distanceText.text = item.distanceString
            // Special-order statuses are checked before inventory, so such a store is shown in the
            // primary colour even at zero stock.
            if (item.statusCode == StatusCode.DC_SPECIAL_ORDER || item.statusCode == StatusCode.VENDOR_SPECIAL_ORDER) {
                inStockText.text = activity.getString(R.string.product_details_message_special_order)
                storeName.setTextColor(activity.getColor(R.color.text_primary))
                streetAddress.setTextColor(activity.getColor(R.color.text_primary))
                cityStateZip.setTextColor(activity.getColor(R.color.text_primary))
                distanceText.setTextColor(activity.getColor(R.color.text_primary))
                inStockText.setTextColor(activity.getColor(R.color.text_primary))
            } else {
                inStockText.text = item.inStockText
                // Zero or negative inventory greys out every text in the row.
                if (item.inventory < 1) {
                    storeName.setTextColor(activity.getColor(R.color.text_disabled))
                    streetAddress.setTextColor(activity.getColor(R.color.text_disabled))
                    cityStateZip.setTextColor(activity.getColor(R.color.text_disabled))
                    distanceText.setTextColor(activity.getColor(R.color.text_disabled))
                    inStockText.setTextColor(activity.getColor(R.color.text_disabled))
                } else {
                    storeName.setTextColor(activity.getColor(R.color.text_primary))
                    streetAddress.setTextColor(activity.getColor(R.color.text_primary))
                    cityStateZip.setTextColor(activity.getColor(R.color.text_primary))
                    distanceText.setTextColor(activity.getColor(R.color.text_primary))
                    inStockText.setTextColor(activity.getColor(R.color.text_primary))
                }
            }
        }
    }
}
