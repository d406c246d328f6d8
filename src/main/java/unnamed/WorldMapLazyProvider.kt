package unnamed

import androidx.core.os.BundleCompat
import com.bralalin.mobile.databinding.StoreLocatorMapBinding
import com.bralalin.mobile.store.features.map.WorldMapActivity
import core.bralalin.products.model.StoreInventory
import core.bralalin.store.model.StoreDetails

/**
 * Lazy initializer for [WorldMapActivity]: selector 0 inflates the map binding,
 * 1 reads the searched store details and any other value the searched store inventory.
 */
class WorldMapLazyProvider(
    val activity: WorldMapActivity,
    val selector: Int,
) : () -> Any? {
    /**
     * Selectors other than 0 and 1 all read the inventory, so no selector value makes this throw.
     * The two bundle lookups differ only in key and class.
     */
    override fun invoke(): Any? {
        return when (selector) {
            0 -> StoreLocatorMapBinding.inflate(activity.layoutInflater)
            1 -> BundleCompat.getParcelable(activity.extras, "storeSearchInformationKey", StoreDetails::class.java)
            else -> BundleCompat.getParcelable(activity.extras, "storeSearchInventoryKey", StoreInventory::class.java)
        }
    }
}
