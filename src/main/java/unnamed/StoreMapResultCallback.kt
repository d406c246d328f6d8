package unnamed

import android.content.Intent
import androidx.core.os.bundleOf
import core.bralalin.list.model.ListItem
import core.bralalin.storemapping.model.StoreLocation

/**
 * Fills the store map screen's intent for a list item: the maps of the store and where the item is in it, and
 * the item's product. Kind 0 is the only one.
 */
class StoreMapResultCallback(val kind: Int, val location: StoreLocation, val item: ListItem) : (Intent) -> Any? {
    override fun invoke(intent: Intent): Any? = intent.putExtras(
        bundleOf(
            "store_maps" to ArrayList(location.mapLocations),
            "product_location" to location.displayLocation,
            "product" to item.item,
        )
    )
}
