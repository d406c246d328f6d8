package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.ScrollableNode
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.text.input.internal.RecordingInputConnection
import androidx.compose.runtime.CompositionImpl
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.input.EditCommand
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.bralalin.mobile.cart.adapter.SavedForLaterAdapter
import com.bralalin.mobile.checkout.OrderConfirmationFragment
import com.bralalin.mobile.checkout.fragment.PickupAndShippingFormFragment
import com.bralalin.mobile.databinding.CheckoutConfirmationBinding
import com.bralalin.mobile.databinding.ExoPlayerViewBinding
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
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer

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
            4 -> {
                val serializer = target as ObjectSerializer<*>
                val builder = p1 as ClassSerialDescriptorBuilder
                builder.annotations = serializer._annotations
                return Unit
            }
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
            9 -> return PickupAndShippingFormFragment.refreshGroupItem(target as PickupAndShippingFormFragment, p1 as ShippingGroup)
            10 -> {
                val activity = target as PlayerActivity
                val state = p1 as CustomPlaybackState
                activity.binding.progressBar.visibility = if (state == CustomPlaybackState.LOADING) View.VISIBLE else View.GONE
                val controlView = (activity.playerViewBindingLazy.value as ExoPlayerViewBinding).controlView
                val playPauseButton = controlView.playPauseButton
                val statusOverlay = controlView.statusOverlay
                playPauseButton.setState(state)
                // Which views are shown depends on the position of the playback state
                when (state.ordinal) {
                    // Reordering CustomPlaybackState entries changes which views show here,
                    // because the branches test ordinals rather than named states. States 3 and 4
                    // show the overlay and leave controlsLayout as it was.
                    1, 2 -> {
                        controlView.controlsLayout.visibility = View.VISIBLE
                        statusOverlay.visibility = View.GONE
                    }
                    3, 4 -> statusOverlay.visibility = View.VISIBLE
                    else -> statusOverlay.visibility = View.GONE
                }
                return Unit
            }
            11 -> {
                val descriptor = target as SerialDescriptor
                val index = p1 as Int
                // For example, an element "id" of type Int gives "id: kotlin.Int".
                return descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
            }
            12 -> {
                val serializer = target as PolymorphicSerializer<*>
                val builder = p1 as ClassSerialDescriptorBuilder
                // Element order matters: "type" is index 0 and "value" index 1 in the resulting
                // descriptor.
                builder.element("type", String.serializer().descriptor)
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL
                    )
                )
                builder.annotations = serializer._annotations
                return Unit
            }
            13 -> return PresenterFragment.onViewCreatedProgress(target as PresenterFragment, p1 as Boolean)
            14 -> return ProductCalculatorSpaceFragment.putDimensionExtra(target as ProductCalculatorSpaceFragment, p1 as Intent)
            15 -> return ProductRecommendationFragment.onProductDetailsLoaded(target as ProductRecommendationFragment, p1 as ProductDetails)
            16 -> {
                val viewModel = target as ReceiptDetailsViewModel
                return associateProducts(viewModel.receipt.receiptProducts, p1 as List<ProductDetails>?)
            }
            17 -> return (target as ReceiptLookupFragment).onTransactionResponse(p1 as TransactionResponse)
            18 -> {
                ((target as ControlledComposition) as CompositionImpl).d(p1)
                return Unit
            }
            19 -> {
                val recomposer = target as Recomposer
                val throwable = p1 as Throwable?
                val cancellation = CancellationException("Recomposer effect job completed", throwable)
                // State changes happen under stateLock so the runner-job check and the state write
                // are seen together by other threads.
                synchronized(recomposer.stateLock) {
                    val runnerJob = recomposer.runnerJob
                    // With a runner job, the state only moves to ShuttingDown here; the job's
                    // completion handler receives the original throwable. Without one, shutdown is
                    // finished at once and the wrapped cause is kept as closeCause.
                    if (runnerJob != null) {
                        recomposer._state.value = Recomposer.State.ShuttingDown
                        runnerJob.cancel(cancellation)
                        recomposer.workContinuation = null
                        runnerJob.invokeOnCompletion(DispatchingFunction1(26, recomposer, throwable))
                    } else {
                        recomposer.closeCause = cancellation
                        recomposer._state.value = Recomposer.State.ShutDown
                    }
                }
                return Unit
            }
            20 -> {
                (target as RecordingInputConnection).b(p1 as EditCommand)
                return Unit
            }
            21 -> {
                val adapter = target as SavedForLaterAdapter
                val intent = p1 as Intent
                // The "saved_lines" key must match the key the receiving screen reads; the intent
                // itself is returned.
                return intent.putParcelableArrayListExtra("saved_lines", adapter.listHolder.lines.toArrayListOrEmpty())
            }
            22 -> {
                val line = target as SavedForLaterLine
                val binding = p1 as SavedForLaterRearrangeCellBinding
                binding.bind(line)
                return Unit
            }
            23 -> {
                val scrollState = target as ScrollState
                val delta = p1 as Float
                // Worked example: value 100, accumulator 0, delta 2.6 and maxValue 500 give
                // absolute 102.6, so 2.6 is consumed, value becomes 103 and accumulator becomes
                // -0.4.
                val absolute = scrollState.value + delta + scrollState.accumulator
                // Clamping keeps value within 0..maxValue. With value 490, delta 20 and maxValue
                // 500, newValue is 500 and only 10 is consumed.
                val newValue = absolute.coerceIn(0.0f, scrollState.maxValue.toFloat())
                val changed = absolute != newValue
                val consumed = newValue - scrollState.value
                val consumedInt = Math.round(consumed)
                scrollState.value = scrollState.value + consumedInt
                // Keep the fractional part for the next scroll
                scrollState.accumulator = consumed - consumedInt
                // When nothing was clamped the whole delta is reported as consumed, so rounding
                // and the carried accumulator never show up as leftover scroll.
                return if (changed) consumed else delta
            }
            24 -> {
                val node = (target as ScrollableNode).X
                node.s = p1 as LayoutCoordinates
                // The check runs only while u is set, and u is cleared after every call, so it
                // runs at most once each time u is raised.
                if (node.u) {
                    val rect: Rect? = node.V0()
                    if (rect != null && !node.W0(rect, node.v)) {
                        node.t = true
                        node.X0()
                    }
                }
                node.u = false
                return Unit
            }
            25 -> {
                val logic = target as ScrollingLogic
                val offset = p1 as Offset
                return Offset(logic.c(logic.k, offset.packedValue, logic.j))
            }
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
                val query = activity.binding.searchInput.text.toString()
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
                val builder: NavigationBuilder = p1 as ProductNavigationBuilder
                builder.copyExtras(adapter.navigationExtras)
                return Unit
            }
        }
    }
}
