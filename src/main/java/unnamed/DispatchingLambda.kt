package unnamed

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.`TransitionKt$createTransitionAnimation$lambda$31$lambda$30$$inlined$onDispose$1`
import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.gestures.`ScrollingLogic$nestedScrollScope$1`
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.`TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$invoke$lambda$4$lambda$3$$inlined$onDispose$1`
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.`TextLinkScope$shapeForRange$1$1`
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.modifier.AddTextContextMenuDataComponentsNode
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceRequestCache
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.unit.IntOffset
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.bralalin.mobile.barcode.ScannerUtils
import core.bralalin.products.model.ProductDetails
import core.utils.http.Callback
import com.bralalin.mobile.cart.adapter.SavedForLaterAdapter
import com.bralalin.mobile.checkout.adapter.ShippingAdapter
import com.bralalin.mobile.customproducts.CustomProductConfiguratorActivity
import com.bralalin.mobile.customproducts.WindowBlindsConfiguratorActivity
import com.bralalin.mobile.databinding.ActivityBarcodeSecurityBinding
import com.bralalin.mobile.databinding.StarterListsBinding
import com.bralalin.mobile.databinding.StoreLocatorStartBinding
import com.bralalin.mobile.giftcard.LookUpGiftCardFragment
import com.bralalin.mobile.giftregistry.features.GiftRegistryLandingFragment
import com.bralalin.mobile.mylists.features.manage.AddItemToListsFragment
import com.bralalin.mobile.mylists.features.starterlists.SelectStarterListFragment
import com.bralalin.mobile.mylists.features.starterlists.StarterListViewModel
import com.bralalin.mobile.orderpickup.OrderPickUpBarcodeActivity
import com.bralalin.mobile.orderpickup.OrderPickUpConfirmationActivity
import com.bralalin.mobile.orderpickup.OrderPickUpListActivity
import com.bralalin.mobile.orders.fragment.OrderPrefixFragment
import com.bralalin.mobile.orders.fragment.OrderSummaryFragment
import com.bralalin.mobile.orders.fragment.SpecialOrderContractFragment
import com.bralalin.mobile.preferencecenter.SignUpForEmailsFragment
import com.bralalin.mobile.products.ShippingOptionListActivity
import com.bralalin.mobile.search.features.typeahead.SearchEntryActivity
import com.bralalin.mobile.search.features.typeahead.`SearchEntryActivity$onCreate$1`
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.store.features.locator.StoreLocatorFragment
import com.bralalin.mobile.sweepstakes.SweepstakesActivity
import com.bralalin.mobile.utils.http.DebugMenuActivity
import com.bralalin.mobile.utils.biometrics.VerifyCredentialsFragment
import com.bralalin.mobile.view.BoundListAdapter
import com.bralalin.mobile.weeklyads.VerticalWeeklyAdFragment
import com.bralalin.mobile.weeklyads.WeeklyAdListFragment
import com.melverix.Presenter
import com.melverix.livedata.SingleLiveEvent
import com.melverix.sendRequestDeferred
import core.bralalin.barcode.BarcodeTarget
import core.bralalin.cart.model.SavedForLaterLine
import core.bralalin.checkout.PickupAndShippingService
import core.bralalin.checkout.model.ShipMethod
import core.bralalin.checkout.model.ShippingGroup
import core.bralalin.list.StarterListsService
import core.bralalin.list.model.StarterList
import core.bralalin.orders.model.OrderTrackerResult
import core.bralalin.orders.model.PickUpSessionState
import core.bralalin.orders.model.ReadyToPickUpResponse
import core.bralalin.products.ProductDetailsService
import core.bralalin.products.ProductType
import core.bralalin.products.model.ShippingOptions
import core.bralalin.products.model.custom.InitializedCustomProduct
import core.bralalin.search.model.SearchSuggestionResponse
import core.bralalin.utils.DevicePreferences
import core.bralalin.weeklyads.model.AdListInformation
import core.utils.isNotNullOrEmpty
import core.utils.toArrayListOrEmpty
import io.ktor.http.HeadersBuilder
import io.ktor.http.HeadersImpl
import io.ktor.http.content.OutgoingContent
import kotlin.jvm.internal.Ref
import kotlin.sequences.`SequencesKt___SequencesKt$minus$1`
import kotlin.text.StringsKt
import java.util.ArrayList

// Function object shared by several lambdas: [selector] chooses the body,
// the two captured values are that body's closure.
class DispatchingLambda(val selector: Int, val capturedFirst: Any?, val capturedSecond: Any?) : Function1<Any?, Any?> {
    /**
     * Every branch casts p and the two captured values to fixed types, so a caller pairing a
     * selector with the wrong arguments fails with ClassCastException. Most branches return Unit.
     */
    override fun invoke(p: Any?): Any? = when (selector) {
        0 -> {
            val b = capturedFirst as SavedForLaterAdapter
            val c = capturedSecond as SavedForLaterLine
            val it = p as Bundle
            // The view model learns of the move before the result is shown from the returned
            // bundle.
            b.viewModel.onLineMovedToList(c)
            AddItemToListsFragment.showAddedToListsResult(it, b.fragment)
            Unit
        }
        1 -> {
            val b = capturedFirst as Callback<ProductDetails>
            val c = capturedSecond as Presenter
            val barcodeTarget = p as BarcodeTarget
            // branches follow the ordinals of BarcodeTargetType
            when (barcodeTarget.type.ordinal) {
                0 -> {
                    ScannerUtils.logScanEvent("Product")

                    // The product is looked up by its barcode. RequestErrorCallback(5) and the handler
                    // b receive the outcome.
                    sendRequestDeferred(
                        ProductDetailsService.GetProductBy(
                            ProductType.BARCODE,
                            barcodeTarget.primaryComponent,
                            true,
                        ),
                        RequestErrorCallback(5),
                        b
                    )
                }

                1 -> {
                    ScannerUtils.logScanEvent("QR Code")

                    val builder = SearchService.SearchNavigationBuilder(c, false)
                    SearchService.openCategory(barcodeTarget.primaryComponent, builder)
                }

                2 -> {
                    ScannerUtils.logScanEvent("Gift Registry")
                    c.startPresenter(
                        GiftRegistryLandingFragment::class.java,
                        bundleOf("GIFT_REG_BARCODE" to barcodeTarget.primaryComponent)
                    )
                }

                3 -> {
                    ScannerUtils.logScanEvent("Order Tracker")
                    c.startFragment(
                        Pair(
                            OrderPrefixFragment::class.java,
                            Bundle().apply {
                                putString("fullPo", barcodeTarget.primaryComponent)
                                // The verification key is present but null for scanned orders.
                                putString("verification", null)
                            }
                        ),
                        null
                    )
                }

                4 -> {
                    ScannerUtils.logScanEvent("Gift Card")
                    c.startPresenter(
                        LookUpGiftCardFragment::class.java,
                        bundleOf("BARCODE_NUM" to barcodeTarget.primaryComponent)
                    )
                }
                5 -> c.startPresenter(DebugMenuActivity::class.java, null)
                // The raw scanned text is shown as a long toast.
                6 -> { ToastUtils.showToast(Toast.LENGTH_LONG, barcodeTarget.primaryComponent) }
                7 -> c.startPresenter(
                    SweepstakesActivity::class.java,
                    bundleOf("SweepstakesBarcode" to barcodeTarget.primaryComponent)
                )
                else -> {
                }
            }
            Unit
        }
        2 -> {
            val b = capturedFirst as NestedScrollScope
            val c = capturedSecond as ScrollingLogic
            val offset = (p as DragEvent.DragDelta).a
            val nestedScrollScope = Offset.a(offset, 0.0f, if (c.d == Orientation.Horizontal) 1 else 2)
            val source = NestedScrollSource.b
            (b as `ScrollingLogic$nestedScrollScope$1`).a(source, nestedScrollScope)
            Unit
        }
        3 -> {
            val b = capturedFirst as `SearchEntryActivity$onCreate$1`
            val c = capturedSecond as SearchEntryActivity
            val response = p as SearchSuggestionResponse
            val willHide = b.historyShown
            // While history is shown, arriving suggestions are dropped so they do not replace the
            // history list.
            if (willHide) return Unit
            c.searchAdapter.currentQuery = null
            // 8 is View.GONE, which hides the empty view while suggestions are listed.
            c.searchBinding.emptyView.visibility = 8
            c.searchAdapter.updateItems(response.toSearchHistoryItems, BoundListAdapter.DetectChanges.ALL_CHANGES)
            Unit
        }
        4 -> {
            val b = capturedFirst as com.melverix.Navigator
            val c = capturedSecond as String
            val readyToPickUpResponse = p as ReadyToPickUpResponse
            when {
                // The empty-orders check runs before the session check, so a response without
                // orders always ends in the toast.
                readyToPickUpResponse.orders.isEmpty() -> ToastUtils.showToast(Toast.LENGTH_SHORT, "Order not Found")
                readyToPickUpResponse.activeSessions.isNotNullOrEmpty() -> {
                    // Only the first active session is used. PARKED opens the confirmation screen,
                    // and any other state opens the barcode screen.
                    val pickUpSession = readyToPickUpResponse.activeSessions.first()
                    if (pickUpSession.sessionState == PickUpSessionState.PARKED) {
                        b.startPresenter(OrderPickUpConfirmationActivity::class.java, bundleOf("pickUpSession" to pickUpSession))
                    } else {
                        b.startPresenter(OrderPickUpBarcodeActivity::class.java, bundleOf("pickUpSession" to pickUpSession))
                    }
                }
                else -> b.startPresenter(OrderPickUpListActivity::class.java, bundleOf("readyToPick" to readyToPickUpResponse, "preselected" to c))
            }
            Unit
        }
        5 -> {
            val b = capturedFirst as String
            val c = capturedSecond as SearchService.SearchNavigationBuilder
            val it = p as String
            // The category opens only when StringsKt.w(b, StringsKt.n0(it, '/')) is false;
            // otherwise the call does nothing.
            if (!StringsKt.w(b, StringsKt.n0(it, '/'))) {
                SearchService.openCategory(it, c)
            }
            Unit
        }
        6 -> (capturedSecond as SelectStarterListFragment).let { it.onStarterListsLoaded(capturedFirst as StarterListsBinding, it, p as List<StarterList>?) }
        7 -> `SequencesKt___SequencesKt$minus$1`.a(capturedFirst as Ref.BooleanRef, capturedSecond, p)
        8 -> {
            val b = capturedFirst as ShippingAdapter
            val c = capturedSecond as ShippingGroup
            // A missing or unparcelable "ship_methods" entry yields null, and then no request is
            // sent.
            val shipMethod = BundleCompat.getParcelable(p as Bundle, "ship_methods", ShipMethod::class.java)
            if (shipMethod != null) {
                val shippingViewModel = b.viewModel
                val shippingGroupId = c.shippingGroupId

                // Special actions go straight to the service without consulting the current
                // shipping form.
                if (shipMethod.isSpecialAction) {
                    shippingViewModel.sendRequest(PickupAndShippingService.SwitchToSpecialShipMethod(shipMethod, shippingGroupId), SingleCaptureLambda(shippingViewModel, 2))
                } else {
                    // No update is sent when the group is absent from the current form or the
                    // chosen method is already its method.
                    val shippingGroup = shippingViewModel.getShippingForm().value?.findGroupById(shippingGroupId)
                    if (shippingGroup != null && shipMethod.id != shippingGroup.shipMethodId) {
                        shippingViewModel.sendRequest(PickupAndShippingService.UpdateShippingMethod(shippingGroup.shippingGroupId,
                            shipMethod.id), TripleCaptureLambda(shippingGroup, shipMethod.id, shippingViewModel, 2))
                    }
                }
            }
            Unit
        }
        9 -> {
            val b = capturedFirst as String
            val c = capturedSecond as ShippingOptionListActivity.ShippingOptionsViewModel
            val shippingOptions = p as ShippingOptions
            // The zip is saved before the options are published.
            DevicePreferences.saveShippingZip(b)
            c.shippingOptions.value = shippingOptions
            Unit
        }
        10 -> SignUpForEmailsFragment.openSignUpSheet(capturedFirst as SignUpForEmailsFragment, capturedSecond as MutableState<*>, p as Unit)
        11 -> SignUpForEmailsFragment.onEmailChanged(capturedFirst as MutableState<*>, capturedSecond as MutableState<*>, p as String)
        12 -> SingleLiveEvent.dispatchPending(capturedFirst as SingleLiveEvent<*>, capturedSecond as Observer<*>, p)
        13 -> {
            val b = capturedFirst as SpecialOrderContractFragment
            val c = capturedSecond as String
            val orderTrackerResult = p as OrderTrackerResult
            b.startFragment(Pair(OrderSummaryFragment::class.java, Bundle().apply {
                putParcelable("order", orderTrackerResult)
                putString("verification", c)
            }), null)
            Unit
        }
        14 -> {
            val b = capturedFirst as String
            val c = capturedSecond as StarterListViewModel
            (p as List<*>?)?.let { list ->
                (list.firstOrNull { (it as StarterList).id == b } as StarterList?)?.also { starterList ->
                    if (starterList.items.isEmpty()) {
                        // Branch 15 publishes the list captured here, not the request's own
                        // result, which it ignores.
                        c.sendRequest(StarterListsService.UpdateStarterListWithDetails(starterList), DispatchingLambda(15, c, list))
                    }
                }
            }
        }
        15 -> {
            val b = capturedFirst as StarterListViewModel
            val c = capturedSecond as List<StarterList>
            b.starterLists.value = c
            Unit
        }
        16 -> StoreLocatorFragment.onSearchTextSubmitted(capturedFirst as StoreLocatorFragment, capturedSecond as StoreLocatorStartBinding, p as TextView)
        17 -> {
            val b = capturedFirst as ContextMenuDataCallback
            val textContextMenuNode = p as TraversableNode
            // Any other node type under this traverse key throws instead of being skipped.
            if (textContextMenuNode !is AddTextContextMenuDataComponentsNode) throw IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
            b.invoke(textContextMenuNode.o)
            // Every matching node returns true, so the traversal is never stopped here.
            java.lang.Boolean.TRUE
        }
        18 -> {
            val b = capturedFirst as MutableState<Boolean>
            val c = capturedSecond as MutableInteractionSource
            `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$invoke$lambda$4$lambda$3$$inlined$onDispose$1`(b, c)
        }
        19 -> {
            val b = capturedFirst as Function0<Unit>
            val c = capturedSecond as Function0<Boolean>?
            val session = p as TextContextMenuSession
            b.invoke()
            // b always runs first. The session closes when c is null or returns true.
            if (c?.invoke() ?: true) {
                session.close()
            }
            Unit
        }
        20 -> {
            val b = capturedFirst as TextLinkScope
            val c = capturedSecond as AnnotatedString.Range<*>
            val graphicsLayerScope = p as GraphicsLayerScope
            val text = b.b
            val state = b.a
            val layoutText = ((state as SnapshotMutableStateImpl<*>).value as TextLayoutResult?)?.a?.a
            var path: AndroidPath? = null
            // only build the shape while the layout still belongs to this text
            if (text == layoutText) {
                val layoutResult = (state as SnapshotMutableStateImpl<*>).value as TextLayoutResult?
                if (layoutResult != null) {
                    val paragraph = layoutResult.b
                    val range = TextLinkScope.c(c, layoutResult)
                    if (range != null) {
                        val end = range.c
                        val start = range.b
                        path = layoutResult.i(start, end)
                        val startBox = layoutResult.b(start)
                        // The range end is exclusive, so the last character sits at end - 1. For a
                        // range of 3 until 7, boxes are taken for offsets 3 and 6.
                        val lastIndex = end - 1
                        val endBox = layoutResult.b(lastIndex)
                        // left is the smaller box left edge only when paragraph.d gives the same
                        // value for both ends; otherwise it is 0.
                        val left = if (paragraph.d(start) == paragraph.d(lastIndex)) Math.min(endBox.a, startBox.a) else 0.0f
                        val top = startBox.b
                        // packed Offset(left, top)
                        val offset = (left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
                        // flipping both sign bits translates by the negated offset
                        path.g(offset xor 0x8000000080000000uL.toLong())
                    }
                }
            }
            // path stays null when the layout belongs to other text, no layout exists yet, or the
            // range cannot be mapped. The layer is then left as it was.
            if (path != null) {
                val shape = `TextLinkScope$shapeForRange$1$1`(path)
                val layerScope = graphicsLayerScope as ReusableGraphicsLayerScope
                layerScope.f(shape)
                layerScope.c(true)
            }
            Unit
        }
        21 -> {
            val b = capturedFirst as List<*>?
            val c = capturedSecond as List<*>?
            val placementScope = p as Placeable.PlacementScope
            if (b != null) {
                // b holds fixed offsets and is placed first. c computes each offset at placement
                // time; a null lambda places at 0L, the packed IntOffset(0, 0).
                for (index in 0 until b.size) {
                    val pair = b[index] as Pair<*, *>
                    Placeable.PlacementScope.g(placementScope, pair.component1() as Placeable, (pair.component2() as IntOffset).a)
                }
            }
            if (c != null) {
                for (index in 0 until c.size) {
                    val pair = c[index] as Pair<*, *>
                    val placeable = pair.component1() as Placeable
                    val function = pair.component2() as Function0<*>?
                    val offset: Long = if (function != null) (function.invoke() as IntOffset).a else 0L
                    Placeable.PlacementScope.g(placementScope, placeable, offset)
                }
            }
            Unit
        }
        22 -> {
            (capturedFirst as MediatorLiveData<Any?>).value = (capturedSecond as Function1<Any?, Any?>).invoke(p)
            Unit
        }
        23 -> {
            val b = capturedFirst as Transition<*>
            val c = capturedSecond as Transition.TransitionAnimationState<*, *>
            // The animation is registered now, and the returned onDispose object receives the same
            // transition and animation pair.
            b.g.add(c)
            `TransitionKt$createTransitionAnimation$lambda$31$lambda$30$$inlined$onDispose$1`(b, c)
        }
        24 -> {
            val b = capturedFirst as TypefaceRequestCache
            val c = capturedSecond as TypefaceRequest
            val result = p as TypefaceResult
            // The map is changed under the lock held by b.a. Results for which d() holds are
            // cached; otherwise any entry for c is removed.
            synchronized(b.a) {
                if (result.d()) {
                    b.b.put(c, result)
                } else {
                    b.b.remove(c)
                }
                Unit
            }
        }
        25 -> {
            val b = capturedFirst as UpdatableAnimationState
            val c = capturedSecond as Function1<Float, Unit>
            p as Long
            // The accumulated value is read and reset to zero before c runs, so c receives each
            // amount once and anything added while c runs starts from zero. The frame time in p is
            // only cast.
            val f: Float = b.e
            b.e = 0.0f
            c.invoke(f)
            Unit
        }
        26 -> {
            val b = capturedFirst as HeadersImpl
            val c = capturedSecond as OutgoingContent
            val builder = p as HeadersBuilder
            // Headers from b are copied into the builder before those of c's content.
            b.b(BiConsumerLambda(builder, 24))
            c.c().b(BiConsumerLambda(builder, 24))
            Unit
        }
        27 -> VerifyCredentialsFragment.onPasswordEditorAction(capturedFirst as VerifyCredentialsFragment, capturedSecond as ActivityBarcodeSecurityBinding, p as TextView)
        28 -> {
            val b = capturedFirst as WeeklyAdListFragment
            val c = capturedSecond as AdListInformation
            b.startPresenter(VerticalWeeklyAdFragment::class.java, bundleOf(
                "WEEKLY_AD" to c,
                "FLYERS" to ArrayList(p as List<*>)
            ))
            Unit
        }
        else -> {
            val b = capturedFirst as WindowBlindsConfiguratorActivity
            val c = capturedSecond as InitializedCustomProduct
            val list = p as List<*>
            when {
                // With no requirements the product is finalized here. Otherwise the configurator
                // takes over with this screen's extras plus the product and requirements.
                list.isEmpty() -> b.finalizeProduct(c)
                else -> {
                    val intent = Intent(b, CustomProductConfiguratorActivity::class.java)
                    intent.putExtras(b.extras)
                    intent.putExtra("icustomproduct", c)
                    intent.putParcelableArrayListExtra("custom_requirements", list.toArrayListOrEmpty())
                    b.startActivity(intent)
                    // This activity finishes after launching, so back does not return to it.
                    b.finish()
                }
            }
            Unit
        }
    }
}
