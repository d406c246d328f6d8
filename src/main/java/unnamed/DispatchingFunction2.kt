package unnamed

import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.ControlledComposition
import androidx.core.os.BundleCompat
import androidx.lifecycle.Lifecycle
import androidx.core.os.bundleOf
import com.bralalin.mobile.cart.adapter.SavedForLaterAdapter
import com.bralalin.mobile.checkout.OrderConfirmationFragment
import com.bralalin.mobile.checkout.fragment.PickupAndShippingFormFragment
import com.bralalin.mobile.databinding.CheckoutConfirmationBinding
import com.bralalin.mobile.databinding.SavedForLaterRearrangeCellBinding
import com.bralalin.mobile.databinding.SearchProductsContainerBinding
import com.bralalin.mobile.giftregistry.features.myregistries.MyRegistryListFragment
import com.bralalin.mobile.mylists.features.MyListLandingFragment
import com.bralalin.mobile.orderpickup.OrderPickUpListActivity
import com.bralalin.mobile.orderpickup.adapters.GroupedOrderListAdapter
import com.bralalin.mobile.orders.fragment.MyOrderDetailsFragment
import com.bralalin.mobile.orders.fragment.OrderSummaryFragment
import com.bralalin.mobile.orders.fragment.OrderTrackerSearchFragment
import com.bralalin.mobile.databinding.MyOrderDetailsBinding
import com.bralalin.mobile.productcalculator.ProductCalculatorSpaceFragment
import com.bralalin.mobile.productcalculator.ProductRecommendationFragment
import com.bralalin.mobile.products.service.ProductNavigationBuilder
import com.bralalin.mobile.receipts.ReceiptDetailsViewModel
import com.bralalin.mobile.receipts.ReceiptLookupFragment
import com.bralalin.mobile.search.features.SearchBubblesAdapter
import com.bralalin.mobile.search.features.search.SearchResultsAdapter
import com.bralalin.mobile.search.features.typeahead.SearchEntryActivity
import com.bralalin.mobile.videoplayer.PlayerActivity
import com.bralalin.mobile.videoplayer.util.CustomPlaybackState
import com.melverix.PresenterFragment
import com.melverix.finishWithExtras
import com.melverix.service.NavigationBuilder
import core.bralalin.list.model.MyList
import core.bralalin.list.model.Registry
import core.bralalin.cart.model.SavedForLaterLine
import core.bralalin.checkout.model.OrderConfirmationResponse
import core.bralalin.checkout.model.ShippingGroup
import core.bralalin.orders.model.OrderHistoryItemDBO
import core.bralalin.orders.model.TransactionResponse
import core.bralalin.products.model.ProductDetails
import core.bralalin.orders.model.OrderProduct
import core.bralalin.products.model.associateProducts
import core.bralalin.search.model.Facet
import core.bralalin.utils.FirebaseBundle
import core.utils.toArrayListOrEmpty
import java.util.Locale
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Shared callback that runs one of several actions on [target], selected by [kind].
 */
class DispatchingFunction2(val target: Any,
                           val kind: Int) : Function1<Any?, Any?> {
    /**
     * Each branch casts target and p1 to fixed types, so a mismatched pair throws
     * ClassCastException. Any kind outside 0..28 falls through to the SearchResultsAdapter branch.
     */
    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> return (target as MyListLandingFragment).onMyListsChanged(p1 as List<MyList>)
            1 -> return (target as MyOrderDetailsFragment).buildSignInIntent(p1 as Intent)
            2 -> return MyOrderDetailsFragment.onProductsChanged(target as MyOrderDetailsBinding, p1 as Map<*, *>)
            3 -> return MyRegistryListFragment.handleRegistryResults(target as MyRegistryListFragment, p1 as List<Registry>)
            // Kinds 4 and 12 gave a serializer's class annotations to its descriptor while it is
            // built; the annotations are private to kotlinx.serialization's object and polymorphic
            // serializers, and only they build these callbacks.
            4 -> throw ClassCastException("ObjectSerializer is internal to kotlinx.serialization")
            5 -> return OrderConfirmationFragment.showConfirmationNote(target as CheckoutConfirmationBinding, p1 as OrderConfirmationResponse)
            6 -> {
                val activity = target as OrderPickUpListActivity
                // A null list leaves the adapter untouched; any non-null list, even an empty one,
                // triggers a full refresh.
                val orders = p1 as List<*>?
                if (orders != null) {
                    (activity.binding.pickUpOrdersRv.adapter as GroupedOrderListAdapter).notifyDataSetChanged()
                }
                return Unit
            }
            7 -> return (target as OrderSummaryFragment).onProductsLoaded(p1 as List<Pair<OrderProduct, ProductDetails?>>?)
            // Both the array and its items may be null.
            8 -> return (target as OrderTrackerSearchFragment).onOrderHistoryChanged(p1 as Array<OrderHistoryItemDBO>?)
            9 -> return (target as PickupAndShippingFormFragment).refreshGroupItem(p1 as ShippingGroup)
            // The player's playback state, as this version's player shows it (another version's
            // body here also toggled a status overlay and controls layout that these controls lack).
            10 -> return PlaybackStateHandler(target as PlayerActivity, 10).invoke(p1 as CustomPlaybackState)
            11 -> {
                val descriptor = target as SerialDescriptor
                val index = p1 as Int
                // For example, an element "id" of type Int gives "id: kotlin.Int".
                return descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
            }
            12 -> throw ClassCastException("PolymorphicSerializer's annotations are private to kotlinx.serialization")
            // PresenterFragment's observer of its view model's requests: progress while one runs.
            13 -> {
                val fragment = target as PresenterFragment
                if (p1 as Boolean) {
                    if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        fragment.hideSoftKeyboard()
                        fragment.startProgress()
                    }
                } else fragment.endProgress()
                return Unit
            }
            14 -> return ProductCalculatorSpaceFragment.putDimensionExtra(target as ProductCalculatorSpaceFragment, p1 as Intent)
            15 -> return ProductRecommendationFragment.onProductDetailsLoaded(target as ProductRecommendationFragment, p1 as ProductDetails)
            16 -> {
                val viewModel = target as ReceiptDetailsViewModel
                return associateProducts(viewModel.receipt.receiptProducts, p1 as List<ProductDetails>?)
            }
            17 -> return (target as ReceiptLookupFragment).onTransactionResponse(p1 as TransactionResponse)
            18 -> {
                // A state read during composition: the composition records the read.
                (target as ControlledComposition).recordReadOf(p1 as Any)
                return Unit
            }
            // Kinds 19 and 20 ran the recomposer's shut-down step on its lock-guarded state and
            // sent an edit command to the text field's recording input connection; both are
            // internal to Compose, and only Compose builds these callbacks.
            19 -> throw ClassCastException("Recomposer's shut-down state is internal to Compose runtime")
            20 -> throw ClassCastException("RecordingInputConnection is internal to Compose foundation")
            21 -> {
                val adapter = target as SavedForLaterAdapter
                val intent = p1 as Intent
                // The "saved_lines" key must match the key the receiving screen reads; the intent
                // itself is returned.
                return intent.putParcelableArrayListExtra("saved_lines", adapter.differ.currentList.toArrayListOrEmpty())
            }
            22 -> {
                val line = target as SavedForLaterLine
                val binding = p1 as SavedForLaterRearrangeCellBinding
                binding.line = line
                return Unit
            }
            23 -> {
                val scrollState = target as ScrollState
                val delta = p1 as Float
                // The scroll state's own delta consumer: the value moves by the rounded delta,
                // clamped to 0..maxValue, the fraction is carried to the next scroll, and the
                // consumed part is returned (the whole delta when nothing was clamped).
                return scrollState.dispatchRawDelta(delta)
            }
            // Kinds 24 and 25 kept a scrollable's bring-into-view node in step with its layout
            // coordinates and ran its scrolling logic on an offset; both classes are internal to
            // Compose foundation, and only it builds these callbacks.
            24 -> throw ClassCastException("ScrollableNode is internal to Compose foundation")
            25 -> throw ClassCastException("ScrollingLogic is internal to Compose foundation")
            26 -> {
                val adapter = target as SearchBubblesAdapter
                val bundle = p1 as Bundle
                // A bundle without a Facet under this key adds no filter.
                val facet = BundleCompat.getParcelable(bundle, "FACETS_ARRAY_TAG", Facet::class.java)
                if (facet != null) {
                    adapter.fragment.viewModel.addFilters(facet)
                }
                return Unit
            }
            27 -> {
                val activity = target as SearchEntryActivity
                val query = activity.headerBinding.searchInput.text.toString()
                // The typed query is compared untrimmed with the query the screen was opened with,
                // so an unchanged search closes with result 0 and logs nothing.
                if (!query.isBlank() && query != activity.extras.getString("query")) {
                    val bundle = FirebaseBundle()
                    val params = bundle.params
                    params["method"] = "Query"
                    // Locale.ROOT keeps the logged term the same on every device locale; the
                    // logged length is taken before trimming.
                    params["search_term"] = query.lowercase(Locale.ROOT)
                    params["value"] = query.length.toLong()
                    bundle.logEvent("Search Term")
                    activity.finishWithExtras(7, bundleOf("DATA" to query.trim()))
                } else {
                    activity.finishWithExtras(0, null)
                }
                // Every path returns false once the activity has been asked to finish.
                return false
            }
            28 -> {
                (target as SearchProductsContainerBinding).tableRow.performClick()
                return Unit
            }
            else -> {
                // Values of kind not matched above all reach this branch.
                val adapter = target as SearchResultsAdapter
                val builder: NavigationBuilder<*> = p1 as ProductNavigationBuilder
                builder.copyExtras(adapter.fragment)
                return Unit
            }
        }
    }
}
