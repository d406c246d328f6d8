/*
 * Handles clicks on a search result row, choosing the action by kind. Kind 0 opens a popup menu
 * whose product-list and registry items show only when the product allows them. Kind 1 logs a
 * search click event, then runs the product's own click action. Kind 2 opens the quantity dialog.
 * Kind 3 adds one to the cart quantity and every other kind removes one. The secondary
 * constructors pick kind 0 or 1 from argument order alone.
 */
package unnamed

import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.SearchProductsContainerBinding
import com.bralalin.mobile.products.model.onClickAction
import com.bralalin.mobile.search.features.search.SearchResultListFragment
import com.bralalin.mobile.search.features.search.SearchResultsAdapter
import com.melverix.RequestService
import com.melverix.sendRequestDefault
import core.bralalin.cart.CartManager
import core.bralalin.products.model.ProductActionSource
import core.bralalin.search.model.SearchProduct
import core.bralalin.search.model.SearchResults
import core.bralalin.utils.qubit.QubitManager
import core.bralalin.utils.qubit.getQubitLogger
import core.bralalin.utils.qubit.model.QBSearchClick
import core.bralalin.utils.qubit.model.QBSearchClickProduct
import core.bralalin.utils.qubit.model.QBSearchQuery
import core.utils.http.json

class SearchResultClickListener2(
  private val product: SearchProduct,
  private val adapter: SearchResultsAdapter,
  private val binding: SearchProductsContainerBinding,
  private val kind: Int,
) : View.OnClickListener {
  constructor(
    binding: SearchProductsContainerBinding,
    product: SearchProduct,
    adapter: SearchResultsAdapter,
  ) : this(product, adapter, binding, 0)

  constructor(
    adapter: SearchResultsAdapter,
    product: SearchProduct,
    binding: SearchProductsContainerBinding,
  ) : this(product, adapter, binding, 1)

  override fun onClick(view: View) {
    when (kind) {
      0 -> {
        val viewTypeProduct = SearchResultsAdapter.VIEW_TYPE_PRODUCT
        val menu = PopupMenu(binding.root.context, view, 85)
        val inflater = menu.menuInflater
        val menuBuilder = menu.menu
        inflater.inflate(R.menu.search_result_menu, menuBuilder)
        menuBuilder.findItem(R.id.search_result_add_to_product_list).setVisible(product.canAddToProductList)
        menuBuilder.findItem(R.id.search_result_add_to_registry).setVisible(product.canAddToGiftRegistry)
        // Menu item clicks go to ShippingAddressResultListener with kind 22, given the adapter and
        // product.
        menu.setOnMenuItemClickListener(ShippingAddressResultListener(22, adapter, product))
        menu.show()
        return
      }
      1 -> {
        val fragment: SearchResultListFragment = adapter.fragment
        val model = fragment.viewModel
        val selectDTO = product
        val qubitManager = QubitManager
        // The analytics event is sent only when results are loaded, but the click action below
        // runs either way.
        val value = model.resultsLiveData.value as SearchResults?
        if (value != null) {
          val query = model.searchQuery
          val function = getQubitLogger()
          // The position is one-based: the first product reports 1, and a product missing from the
          // results reports 0 because indexOf returns -1.
          val click = QBSearchClick(
            QBSearchClickProduct(selectDTO),
            QBSearchQuery(value, query, null),
            value.searchProducts.indexOf(selectDTO) + 1,
            value.pipeline,
          )
          val payload = json.encodeToString(QBSearchClick.Companion.serializer(), click)
          // The click is encoded to JSON with its serializer and handed to the logger under this
          // event name.
          function("bralalin.ecSearchItemClick", payload)
        }

        // The builder and completion steps are deferred lambdas, so DispatchingFunction2 and
        // SwitchedFunction0 run only when onClickAction calls them.
        selectDTO.onClickAction(view, ProductActionSource.SELECT, fragment, fragment.viewModel, 1, builder = { DispatchingFunction2(adapter, 29)(it) }, onComplete = { SwitchedFunction0(7, binding, selectDTO)() })
        return
      }
      2 -> {
        val viewTypeProduct = SearchResultsAdapter.VIEW_TYPE_PRODUCT
        SearchResultsAdapter.showQuantityDialog(product, adapter, binding, view)
        return
      }
      3 -> {
        val viewTypeProduct = SearchResultsAdapter.VIEW_TYPE_PRODUCT
        // While a request is in flight, the quantity dialog is shown instead of sending another
        // cart change.
        if (RequestService.requesting.value == true) {
          SearchResultsAdapter.showQuantityDialog(product, adapter, binding, view)
        } else {
          val request = CartManager.incrementQuantityRequest(product)
          // A null request from CartManager means no change is sent and nothing else happens.
          if (request != null) {
            // ProductActionCallback with kind 0 handles the increment result; the decrement path
            // below uses kind 1.
            sendRequestDefault(request, ProductActionCallback(view, binding, product, 0))
          }
        }

        return
      }
      else -> {
        val viewTypeProduct = SearchResultsAdapter.VIEW_TYPE_PRODUCT
        if (RequestService.requesting.value == true) {
          SearchResultsAdapter.showQuantityDialog(product, adapter, binding, view)
        } else {
          val request = CartManager.decrementQuantityRequest(product)
          if (request != null) {
            sendRequestDefault(request, ProductActionCallback(view, binding, product, 1))
          }
        }

        return
      }
    }
  }
}
