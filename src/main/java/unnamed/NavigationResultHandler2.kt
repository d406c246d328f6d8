/*
 * Turns a navigation result of unknown type into a screen change, choosing the destination by the
 * integer fixed at construction. Each branch casts the result to the one type its kind expects,
 * puts it or one of its fields into a Bundle under a fixed string key, and hands the destination
 * class and bundle to the navigator. A kind paired with the wrong result type fails at the cast.
 */
package unnamed

import androidx.core.os.bundleOf

import com.bralalin.mobile.R
import com.bralalin.mobile.findTabPresenterFragment
import com.bralalin.mobile.augmentedreality.mydesigns.DesignItWebFragment
import com.bralalin.mobile.giftregistry.features.items.GiftRegistryItemsFragment
import com.bralalin.mobile.orderpickup.OrderPickUpBarcodeActivity
import com.bralalin.mobile.orders.fragment.MyOrderDetailsFragment
import com.bralalin.mobile.storemapping.StoreMapActivity
import com.bralalin.mobile.wallet.features.taxexempt.TaxExemptWebFragment
import com.melverix.Navigator

import core.bralalin.list.model.Registry
import core.bralalin.orders.model.AccountOrderResponse
import core.bralalin.orders.model.PickUpSession
import core.bralalin.storemapping.model.StoreLocation
import core.bralalin.wallet.model.DesignItNavigation
import core.bralalin.wallet.model.TokenConversionResponseDTO
import core.utils.toArrayListOrEmpty

// kind selects which result type this handler receives and where it navigates
class NavigationResultHandler2(
    private val kind: Int,
    private val navigator: Navigator
) : (Any?) -> Unit {

    /**
     * Implements the (Any?) -> Unit function type, so an instance can be passed wherever a plain
     * result callback is expected; a null result throws at every cast.
     */
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> navigator.startPresenter(
                GiftRegistryItemsFragment::class.java,
                bundleOf("registrySearchResult" to (result as Registry))
            )
            // The list goes through toArrayListOrEmpty so the bundle receives an ArrayList.
            1 -> {
                navigator.startPresenter(
                    StoreMapActivity::class.java,
                    bundleOf(
                        "store_maps" to (result as List<*>).toArrayListOrEmpty()
                    )
                )
            }
            // Opens the same map screen as kind 1, but takes the maps from the location and also
            // sends the item's display location.
            2 -> {
                val location = result as StoreLocation
                navigator.startPresenter(
                    StoreMapActivity::class.java, bundleOf(
                        "store_maps" to location.mapLocations.toArrayListOrEmpty(),
                        "product_location" to location.displayLocation
                    )
                )
            }
            // Kind 3 ignores result entirely and only opens the cart tab, which shows the merged cart.
            3 -> navigator.findTabPresenterFragment(R.id.cart)
            4 -> navigator.startPresenter(
                OrderPickUpBarcodeActivity::class.java,
                bundleOf("pickUpSession" to (result as PickUpSession))
            )
            // Only the token field goes into the bundle, not the whole response.
            5 -> navigator.startPresenter(
                TaxExemptWebFragment::class.java,
                bundleOf("TAXTOKEN" to (result as TokenConversionResponseDTO).token)
            )
            // Any kind outside 0 to 6, such as 7 or -1, falls to the else branch, which lets
            // MyOrderDetailsFragment build its own arguments.
            6 -> navigator.startPresenter(
                DesignItWebFragment::class.java,
                bundleOf("DesignItNav" to (result as DesignItNavigation))
            )
            else -> navigator.startPresenter(
                MyOrderDetailsFragment.buildArguments(result as AccountOrderResponse)
            )
        }
    }
}
