/*
 * Runs one of eight actions, picked by `kind`, using three untyped slots, `target`, `arg1` and
 * `arg2`, whose meaning changes per kind. `invoke` casts the slots to the types that kind expects.
 * Kinds 1, 6 and 7 return `Unit`, while kind 5 and the fallback return whatever their delegate
 * returns. Kinds 0, 2, 3 and 4 always throw.
 */
package unnamed

import android.widget.ImageView
import androidx.compose.runtime.MutableState
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.bralalin.mobile.cart.CartViewModel
import com.bralalin.mobile.contentmanagement.ProductSliderAdapter
import com.bralalin.mobile.databinding.ContentSliderProductBinding
import com.bralalin.mobile.databinding.SearchProductsContainerBinding
import com.bralalin.mobile.preferencecenter.PreferenceCenterBottomSheet
import com.bralalin.mobile.preferencecenter.SignUpForEmailsFragment
import com.bralalin.mobile.products.service.ProductNavigationBuilder
import com.bralalin.mobile.search.features.search.SearchResultsAdapter
import com.bralalin.mobile.search.service.SearchService
import core.bralalin.account.AccountManager
import core.bralalin.cart.model.ShoppingCart
import core.bralalin.list.BuyItAgainService
import core.bralalin.products.model.SliderProduct
import core.bralalin.search.model.SearchProduct
import core.utils.isNotEmpty

class DispatchFunction3(
    val target: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val kind: Int,
) : () -> Any? {

    /**
     * A slot holding the wrong type for its kind throws `ClassCastException` at its cast line
     * before any work is done.
     */
    override fun invoke(): Any? = when (kind) {
        // Kinds 0, 2, 3 and 4 run on members of Compose's own nodes, composer, slot tables and
        // change lists (bring-into-view, movable content, content-in-view requests and the
        // composition's stack trace), which are internal to the library: only Compose creates
        // them, and no public member does their work.
        0 -> throw ClassCastException("BringIntoViewResponderNode is internal to Compose foundation")
        // Kind 1 needs `target` as a callback, `arg1` as a cart view model and `arg2` as an
        // optional cart.
        1 -> {
            val function = target as (Boolean) -> Unit
            val model = arg1 as CartViewModel
            val cart = arg2 as ShoppingCart?
            if (AccountManager.isGuestSignedIn()) {
                // The callback gets `true` when the two pretax subtotals differ. For example,
                // 10.00 against 12.50 gives `true`. When both summaries are missing, both sides
                // are null and the result is `false`. This comparison runs before the buy-it-again
                // request is sent.
                function.invoke(model.cart.value?.summary?.pretaxSubtotal != cart?.summary?.pretaxSubtotal)
                BuyItAgainService.GetBuyItAgainItems().uponResponse(
                    CartDataSetter(model, 2),
                )
            } else {
                // When `isGuestSignedIn()` returns false, the callback is not called, and the item
                // list is replaced with an empty list.
                model.cartItems.value = emptyList()
            }
            Unit
        }
        2 -> throw ClassCastException("ComposerImpl is internal to Compose runtime")
        3 -> throw ClassCastException("ContentInViewNode is internal to Compose foundation")
        4 -> throw ClassCastException("SlotWriter is internal to Compose runtime")
        // Only the first state may be null here, because `arg2` is cast to a non-nullable
        // `MutableState`.
        5 -> PreferenceCenterBottomSheet.validatePostalCode(
            target as PreferenceCenterBottomSheet,
            arg1 as MutableState<Boolean?>?,
            arg2 as MutableState<String?>,
        )
        6 -> {
            val binding = target as ContentSliderProductBinding
            val product = arg1 as SliderProduct
            val adapter = arg2 as ProductSliderAdapter
            binding.sliderProduct = product
            // executePendingBindings is called after the assignment so that it sees the new product.
            binding.executePendingBindings()
            // The completion callback runs only after the binding has executed with the new
            // product.
            adapter.addToCartCompletion.invoke()
            Unit
        }
        7 -> {
            val product = target as SearchProduct
            val adapter = arg1 as SearchResultsAdapter
            val binding = arg2 as SearchProductsContainerBinding
            val itemId = product.itemId
            val extras = ProductNavigationBuilder(adapter.fragment, true)
            // An image extra is added only on the pager's first page and when the product has an
            // image path.
            if (binding.searchResultsImagePager.currentItem == 0 && product.imagePath.isNotEmpty()) {
                // `first()` throws `NoSuchElementException` if the pager has no `RecyclerView`
                // child. A null layout manager or missing child 0 makes the `as ImageView` cast
                // throw.
                extras.image(
                    product.imagePath,
                    binding.searchResultsImagePager
                        .children
                        .filterIsInstance<RecyclerView>()
                        .first()
                        .layoutManager
                        ?.getChildAt(0) as ImageView,
                )
            }
            // Navigation receives the value returned after removing both keys from the extras.
            SearchService.navigateToProduct(
                itemId,
                extras
                    .remove("query")
                    .remove("SEARCH_RESPONSE_TAG"),
            )
            Unit
        }
        else -> (target as SignUpForEmailsFragment).savePreferences(
            arg1 as MutableState<String>,
            arg2 as MutableState<Boolean>,
        )
    }
}
