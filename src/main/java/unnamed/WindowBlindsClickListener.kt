/*
 * Handles two clicks on the window blinds configurator, chosen by type. Type 0 opens the blind
 * count help category. Any other type combines the activity's product with its window treatment.
 * If the "config_required" extra is set, the combined product is sent for initialization as a
 * one-item list, and DispatchingLambda(29) handles the reply with the activity and that product.
 */
package unnamed

import android.view.View
import com.bralalin.mobile.customproducts.WindowBlindsConfiguratorActivity
import com.bralalin.mobile.search.service.SearchService
import com.melverix.sendRequestDefault
import core.bralalin.products.CustomProductService
import core.bralalin.products.model.custom.InitializedCustomProduct
import core.bralalin.search.model.Categories
import core.utils.toList

class WindowBlindsClickListener(val activity: WindowBlindsConfiguratorActivity, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                SearchService.openCategoryOf(Categories.BLIND_COUNT_HELP, activity)
            }

            else -> {
                var initializedProduct =
                    activity.initializedProduct
                initializedProduct = initializedProduct.plus(activity.windowTreatment)
                // getBoolean defaults to false, so a missing extra sends the combined product
                // straight to finalizeProduct without a request.
                if (activity.extras.getBoolean("config_required")) {
                    CustomProductService.InitializeCustomProduct(initializedProduct).toList().sendRequestDefault(
                        DispatchingLambda(29, activity, initializedProduct)
                    )
                } else activity.finalizeProduct(initializedProduct)
            }
        }
    }
}
