/*
 * Handles clicks on a cart accessory row, with an integer kind set by whichever public constructor
 * was used. Kind 0 asks the adapter's cart view model to flip the accessory's selected state for
 * its cart line. Kind 1 opens the accessory's product page, but only when it has both a product
 * identifier and an identifier type. Both kinds read the adapter and the accessory captured at
 * construction, and the private primary constructor keeps kind to 0 or 1.
 */
package unnamed

import android.view.View
import com.bralalin.mobile.cart.CartViewModel
import com.bralalin.mobile.cart.adapter.CartLineAccessoryAdapter
import com.bralalin.mobile.products.service.ProductNavigationBuilder
import com.bralalin.mobile.search.service.SearchService
import com.melverix.Presenter
import core.bralalin.cart.CartService
import core.bralalin.cart.model.CartAccessory
import core.bralalin.products.ProductType
import core.bralalin.products.model.ProductIdentity

public final class AccessoryClickListener private constructor(
    public val kind: Int,
    public val adapter: CartLineAccessoryAdapter,
    public val accessory: CartAccessory,
) : View.OnClickListener {

    /**
     * Argument order alone selects kind 0, the selection toggle; swapping the two arguments in a
     * call gives the navigation listener instead, with no compile error.
     */
    public constructor(adapter: CartLineAccessoryAdapter, accessory: CartAccessory) : this(0, adapter, accessory)

    /**
     * Accessory-first order selects kind 1, which the else branch of onClick handles.
     */
    public constructor(accessory: CartAccessory, adapter: CartLineAccessoryAdapter) : this(1, adapter, accessory)

    override fun onClick(it: View) {
        when (this.kind) {
            0 -> {
                val adapter = this.adapter
                val viewModel: CartViewModel = adapter.viewModel
                val accessory = this.accessory
                // Sends the negation of the current flag, so a click on a selected accessory
                // requests deselection and a click on an unselected one requests selection, for
                // the line named by lineId.
                viewModel.requestWithHandler(
                    CartService.UpdateAccessoryLine(!accessory.selected, accessory.lineId),
                    CartSubmitFunction(viewModel, 1),
                )
            }

            else -> {
                val navigator: Presenter = this.adapter.presenter
                // The accessory is used directly as its ProductIdentity, so navigation uses the
                // accessory's own identifier fields.
                val productIdentity: ProductIdentity = this.accessory
                val productIdentifier = productIdentity.productIdentifier
                // If either the identifier or its type is null, the click does nothing.
                if (productIdentifier != null) {
                    val productIdentifierType: ProductType? = productIdentity.productIdentifierType
                    if (productIdentifierType != null) {
                        SearchService.navigateToProduct(
                            productIdentifier,
                            productIdentifierType,
                            ProductNavigationBuilder(navigator, false),
                        )
                    }
                }
            }
        }
    }
}
