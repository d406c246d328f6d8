/*
 * Drives the pickup screen's store map on an OrderPickUpBarcodeActivity in two chained steps plus
 * a launcher. Selector 1 takes store details and requests the store's SVG maps, passing a new
 * instance with selector 0 to handle the response. Selector 0 picks one map and shows it behind
 * the barcode. Any other selector opens StoreMapActivity with all the maps. The view model's
 * in-store flag decides both which map is shown and whether the full map opens to the yard.
 */
package unnamed

import android.graphics.drawable.PictureDrawable
import android.view.View
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.bralalin.mobile.databinding.PickUpBarcodeBinding
import com.bralalin.mobile.orderpickup.OrderPickUpBarcodeActivity
import com.bralalin.mobile.storemapping.StoreMapActivity
import com.melverix.sendRequestDefault
import core.bralalin.store.model.StoreDetails
import core.bralalin.storemapping.StoreMapService
import core.bralalin.storemapping.model.StoreMap
import core.utils.toArrayListOrEmpty
import core.utils.toList

class OrderPickUpMapCallback(
    activity: OrderPickUpBarcodeActivity,
    @JvmField val selector: Int
) : Function1<Any?, Any?> {

    @JvmField
    val activity: OrderPickUpBarcodeActivity

    init {
        this.activity = activity
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? {
        when (selector) {
            0 -> {
                // Nothing is shown when the service returns no
                // maps.
                val storeMaps = obj as List<StoreMap>
                // In-store pickups show the first map, yard pickups the last one.
                val storeMap =
                    (if (activity.viewModel.pickupOrder.inStore) storeMaps.firstOrNull() else storeMaps.lastOrNull())
                        ?: return Unit
                // The chosen map's full path and the binding's backImage are handed to a Glide
                // request for this activity, decoded as a PictureDrawable. The image view is then
                // made visible.
                val pickUpBarcodeBinding: PickUpBarcodeBinding = activity.binding
                val fullMapPath = storeMap.fullMapPath
                Glide.b(activity).e(activity)
                    .a(PictureDrawable::class.java)
                    .G(fullMapPath)
                    .C(pickUpBarcodeBinding.backImage)
                pickUpBarcodeBinding.backImage.visibility = View.VISIBLE
                return Unit
            }
            1 -> {
                // A null StoreDetails still sends the request, but with a null store number.
                val storeDetails = obj as StoreDetails?
                sendRequestDefault(
                    StoreMapService.GetSVGStoreMaps(storeDetails?.storeNumber)
                        .toList<List<StoreMap>>(),
                    OrderPickUpMapCallback(activity, 0)
                )
                return Unit
            }
            else -> {
                // A null or empty list still opens the map screen, with whatever
                // toArrayListOrEmpty returns for it. openToYard is true exactly when the pickup is
                // not in-store.
                val storeMaps = obj as List<StoreMap>
                activity.startPresenter(
                    StoreMapActivity::class.java, bundleOf(
                        "store" to activity.viewModel.store.value,
                        "store_maps" to toArrayListOrEmpty(storeMaps),
                        "openToYard" to !activity.viewModel.pickupOrder.inStore
                    )
                )
                return Unit
            }
        }
    }
}
