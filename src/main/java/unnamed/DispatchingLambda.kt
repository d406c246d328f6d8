/*
 * Runs one of many unrelated bodies on each invoke call, chosen by the selector fixed at
 * construction. Each body casts the two captured values and the argument p to the types it
 * expects. Most bodies react to a finished request or a UI event: moving a saved-for-later line,
 * routing a scanned barcode, showing search suggestions, opening pickup, order, weekly-ad or
 * custom-product screens, changing a shipping method, or merging HTTP headers. Others serve as
 * small building blocks: a one-time removal filter (7), LiveData forwarding (22), layout placement
 * (21) and a dispose handler (18). Body 14 creates a new instance with selector 15 as its request
 * callback, so those two selectors must stay in step, and any selector outside 0 to 28 runs the
 * last, window-blinds body.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextWatcher
import android.widget.TextView
import android.widget.Toast
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Placeable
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
import core.bralalin.checkout.model.ShippingForm
import core.bralalin.checkout.model.ShippingGroup
import core.bralalin.checkout.model.ShippingResponse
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
import java.util.ArrayList

// Function object shared by several lambdas: [selector] chooses the body,
// the two captured values are that body's closure.
class DispatchingLambda(val selector: Int, val capturedFirst: Any?, val capturedSecond: Any?) : Function1<Any?, Any?> {
    /**
     * The result is whatever the chosen body yields: Unit for most, a Boolean for 7 and 16, a
     * DisposableEffectResult for 18, the matched starter list or null for 14, and the delegated
     * call's own result for 6, 10, 11, 12 and 27. A selector paired with captured values of the
     * wrong classes fails with ClassCastException at the first cast.
     */
    override fun invoke(p: Any?): Any? = when (selector) {
        0 -> {
            // p must be a Bundle; the adapter b supplies both the view model that drops line c and
            // the fragment that shows the result.
            val b = capturedFirst as SavedForLaterAdapter
            val c = capturedSecond as SavedForLaterLine
            val it = p as Bundle
            // The moved line leaves the saved-for-later list before the result is shown from the
            // returned bundle.
            b.viewModel.removeSavedForLater(c)
            AddItemToListsFragment.showAddedToListsResult(it, b.fragment)
            Unit
        }
        1 -> {
            // b receives the product-details result of a barcode lookup; the presenter c opens
            // every other screen a scan can lead to.
            val b = capturedFirst as Callback<ProductDetails>
            val c = capturedSecond as Presenter
            val barcodeTarget = p as BarcodeTarget
            // branches follow the ordinals of BarcodeTargetType
            when (barcodeTarget.type.ordinal) {
                0 -> {
                    // Only the first five branches log a scan event; the debug-menu, toast and
                    // sweepstakes branches start without logging, and an unmatched ordinal does
                    // nothing.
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

                    // The QR payload is used as a category reference and opened through a
                    // navigation builder bound to the presenter c.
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
                                // verification is stored as an explicit null, so the prefix screen
                                // gets the key with no value, unlike body 13, which passes a real
                                // verification string to the summary screen.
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
                // The debug menu opens with no arguments, and the scanned value is not passed on.
                5 -> c.startPresenter(DebugMenuActivity::class.java, null)
                // The scanned text itself is shown as a long toast.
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
        // Each drag delta went through the scrolling logic's nested-scroll scope, which is
        // internal to Compose foundation; only its own scrollable node runs it.
        2 -> throw ClassCastException("ScrollingLogic's nested-scroll scope is internal to Compose foundation")
        3 -> {
            capturedFirst as TextWatcher
            val c = capturedSecond as SearchEntryActivity
            val response = p as SearchSuggestionResponse
            // Suggestions apply only while c.historyShown is false; otherwise the response is
            // dropped and the history list stays as it is.
            val willHide = c.historyShown
            if (!willHide) {
                c.historyAdapter.currentQuery = null
                // 8 is View.GONE, so the empty view is hidden once suggestions arrive, after the
                // current query is cleared and before the adapter is told to detect all changes.
                c.searchBinding.emptyView.visibility = 8
                c.historyAdapter.updateItems(response.toSearchHistoryItems, BoundListAdapter.DetectChanges.ALL_CHANGES)
            }
            Unit
        }
        4 -> {
            val b = capturedFirst as com.melverix.Navigator
            val c = capturedSecond as String
            val readyToPickUpResponse = p as ReadyToPickUpResponse
            // The checks run in order. An empty order list shows a toast and stops. Otherwise the
            // first active session decides the screen. Only when there are orders but no active
            // session does the list screen open, with c preselected.
            when {
                readyToPickUpResponse.orders.isEmpty() -> ToastUtils.showToast(Toast.LENGTH_SHORT, "Order not Found")
                readyToPickUpResponse.activeSessions.isNotNullOrEmpty() -> {
                    val pickUpSession = readyToPickUpResponse.activeSessions.first()
                    // Example: orders [A] with a first session in state PARKED opens the
                    // confirmation screen; any other state opens the barcode screen.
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
            // Example: with b "tools", the URL "/c/home/tools" opens nothing, while
            // "/c/home/garden" opens that category; a string with no '/' is compared whole.
            val it = p as String
            // The category opens only when the checked URL's last segment differs from b;
            // otherwise the call does nothing.
            if (b != it.substringAfterLast('/')) {
                SearchService.openCategory(it, c)
            }
            Unit
        }
        // The fragment is both the receiver and an argument, next to the binding taken from
        // capturedFirst; a null list is forwarded as null.
        6 -> (capturedSecond as SelectStarterListFragment).let { it.onStarterListsLoaded(capturedFirst as StarterListsBinding, it, p as List<StarterList>?) }
        7 -> {
            // The filter of Sequence.minus(element): drops only the first element equal to capturedSecond.
            val removed = capturedFirst as Ref.BooleanRef
            // Example: filtering [x, y, x] with capturedSecond x drops the first x, which flips
            // the flag, and keeps y and the second x, giving [y, x]. The flag is shared across
            // calls, so each traversal needs its own fresh BooleanRef.
            if (!removed.element && p == capturedSecond) {
                removed.element = true
                false
            } else {
                true
            }
        }
        8 -> {
            val b = capturedFirst as ShippingAdapter
            val c = capturedSecond as ShippingGroup
            // The chosen method is read from the result bundle under "ship_methods"; a missing
            // entry makes the whole body a no-op.
            val shipMethod = BundleCompat.getParcelable(p as Bundle, "ship_methods", ShipMethod::class.java)
            if (shipMethod != null) {
                val shippingViewModel = b.viewModel
                val shippingGroupId = c.shippingGroupId

                // A special-action method is sent through its own request without comparing ids,
                // and the form it returns replaces the shipping forms.
                if (shipMethod.isSpecialAction) {
                    shippingViewModel.sendRequest(PickupAndShippingService.SwitchToSpecialShipMethod(shipMethod, shippingGroupId)) { form: ShippingForm -> shippingViewModel.updateShippingForms(form) }
                } else {
                    val shippingGroup = shippingViewModel.shippingForm.value?.findGroupById(shippingGroupId)
                    // A regular method is sent only when the group exists in the current form and
                    // its method differs. Example: a group on "STD" that picks "STD" sends
                    // nothing, while picking "EXP" sends UpdateShippingMethod and applies the
                    // response to that group.
                    if (shippingGroup != null && shipMethod.id != shippingGroup.shipMethodId) {
                        shippingViewModel.sendRequest(PickupAndShippingService.UpdateShippingMethod(shippingGroup.shippingGroupId,
                            shipMethod.id)) { response: ShippingResponse -> shippingViewModel.applyShippingResponse(shippingGroup, response) }
                    }
                }
            }
            Unit
        }
        9 -> {
            val b = capturedFirst as String
            val c = capturedSecond as ShippingOptionListActivity.ShippingOptionsViewModel
            val shippingOptions = p as ShippingOptions
            // The zip b is saved to device preferences before the options are published on the
            // view model.
            DevicePreferences.saveShippingZip(b)
            c.shippingOptions.value = shippingOptions
            Unit
        }
        10 -> (capturedFirst as SignUpForEmailsFragment).openSignUpSheet(capturedSecond as MutableState<String>)
        11 -> SignUpForEmailsFragment.onEmailChanged(capturedFirst as MutableState<String>, capturedSecond as MutableState<String?>, p as String)
        // p is handed on as the pending value, together with the event and observer captured at
        // construction.
        12 -> SingleLiveEvent.dispatchPendingValue(capturedFirst as SingleLiveEvent<Any?>, capturedSecond as Observer<in Any?>, p)
        13 -> {
            val b = capturedFirst as SpecialOrderContractFragment
            val c = capturedSecond as String
            val orderTrackerResult = p as OrderTrackerResult
            // The found order and the verification string c open the summary screen through the
            // fragment's own navigation.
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
                        // The starter list whose id equals b gets a detail request only when it
                        // exists and has no items. The callback is a selector-15 instance that
                        // captures the view model and the whole list received here.
                        c.sendRequest(StarterListsService.UpdateStarterListWithDetails(starterList), DispatchingLambda(15, c, list))
                    }
                }
            }
        }
        15 -> {
            val b = capturedFirst as StarterListViewModel
            val c = capturedSecond as List<StarterList>
            // p, the request's response, is ignored: the list captured when the request was sent
            // is reassigned to starterLists.
            b.starterLists.value = c
            Unit
        }
        16 -> {
            (capturedFirst as StoreLocatorFragment<*>).startSearch(capturedSecond as StoreLocatorStartBinding)
            // The search starts with the captured binding, and true is returned whatever p holds.
            true
        }
        // The text context menu's traversal handed each data node's components to b; that node
        // type is internal to Compose foundation (and absent from the served version).
        17 -> throw ClassCastException("The text context menu's data node is internal to Compose foundation")
        18 -> {
            val b = capturedFirst as MutableState<PressInteraction.Press?>
            val c = capturedSecond as MutableInteractionSource
            // On dispose a press still held is cancelled on the interaction source and cleared.
            object : DisposableEffectResult {
                override fun dispose() {
                    // Emission uses tryEmit, so dispose never suspends. The state is cleared only
                    // when a press was held, so a second dispose finds null and emits nothing.
                    b.value?.let { press ->
                        c.tryEmit(PressInteraction.Cancel(press))
                        b.value = null
                    }
                }
            }
        }
        // A context-menu item ran b and closed the menu session unless c said no; the session
        // type is internal to Compose foundation (and absent from the served version).
        19 -> throw ClassCastException("TextContextMenuSession is internal to Compose foundation")
        // A link's shape for its text range, set on the layer; TextLinkScope and the layer scope
        // are internal to Compose foundation and Compose UI.
        20 -> throw ClassCastException("TextLinkScope is internal to Compose foundation")
        21 -> {
            // b and c are lists of pairs. Each pairs a Placeable with either a fixed IntOffset (b)
            // or an optional offset function (c). A null list is skipped.
            val b = capturedFirst as List<*>?
            val c = capturedSecond as List<*>?
            val placementScope = p as Placeable.PlacementScope
            if (b != null) {
                // b holds fixed offsets and is placed first. c computes each offset at placement
                // time; a null lambda places at IntOffset.Zero.
                for (index in 0 until b.size) {
                    val pair = b[index] as Pair<*, *>
                    // place does not mirror the offset for right-to-left layouts, unlike
                    // placeRelative.
                    with(placementScope) { (pair.component1() as Placeable).place(pair.component2() as IntOffset) }
                }
            }
            if (c != null) {
                for (index in 0 until c.size) {
                    val pair = c[index] as Pair<*, *>
                    val placeable = pair.component1() as Placeable
                    val function = pair.component2() as Function0<*>?
                    val offset = if (function != null) function.invoke() as IntOffset else IntOffset.Zero
                    with(placementScope) { placeable.place(offset) }
                }
            }
            Unit
        }
        22 -> {
            (capturedFirst as MediatorLiveData<Any?>).value = (capturedSecond as Function1<Any?, Any?>).invoke(p)
            Unit
        }
        // The transition registered an animation in its internal list and returned the onDispose
        // that removes it; both are internal to Compose animation core.
        23 -> throw ClassCastException("Transition's animation list is internal to Compose animation core")
        // A font load's result went into the typeface cache under its lock; TypefaceRequestCache
        // is internal to Compose UI text.
        24 -> throw ClassCastException("TypefaceRequestCache is internal to Compose UI text")
        // Each frame handed the accumulated scroll amount of the bring-into-view animation to c;
        // UpdatableAnimationState is internal to Compose foundation.
        25 -> throw ClassCastException("UpdatableAnimationState is internal to Compose foundation")
        26 -> {
            val b = capturedFirst as HeadersImpl
            val c = capturedSecond as OutgoingContent
            val builder = p as HeadersBuilder
            // Headers from b are appended first, then those of the content c, into builder p.
            // appendAll adds values rather than replacing them, so a name present in both keeps
            // both values.
            builder.appendAll(b)
            builder.appendAll(c.headers)
            Unit
        }
        27 -> (capturedFirst as VerifyCredentialsFragment).validate(capturedSecond as ActivityBarcodeSecurityBinding)
        28 -> {
            val b = capturedFirst as WeeklyAdListFragment
            val c = capturedSecond as AdListInformation
            // The flyer list p is copied into an ArrayList before it goes into the bundle beside
            // the ad information c.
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
            // With no requirements left, the product is finalized here. Otherwise the generic
            // configurator opens with this activity's extras, the product and the requirements,
            // and this activity finishes so it leaves the back stack.
            when {
                list.isEmpty() -> b.finalizeProduct(c)
                else -> {
                    val intent = Intent(b, CustomProductConfiguratorActivity::class.java)
                    intent.putExtras(b.extras)
                    intent.putExtra("icustomproduct", c)
                    intent.putParcelableArrayListExtra("custom_requirements", (list as List<Parcelable>).toArrayListOrEmpty())
                    b.startActivity(intent)
                    b.finish()
                }
            }
            Unit
        }
    }
}
