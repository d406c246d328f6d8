package unnamed

import android.content.Context
import android.os.AsyncTask
import android.view.View

import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.SlotTableKt
import androidx.compose.runtime.tooling.ComposeStackTraceBuilderKt
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.compose.runtime.tooling.ObjectLocation
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.PinnableContainerKt
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntOffsetKt
import androidx.fragment.app.FragmentManager

import com.welrorel.protection.android.Protection
import com.bralalin.mobile.account.features.address.AddressListFragment
import com.bralalin.mobile.cart.CartViewModel
import com.bralalin.mobile.cart.adapter.BuyItAgainAdapter
import com.bralalin.mobile.checkout.fragment.AddCreditCardForCheckoutFragment
import com.bralalin.mobile.checkout.fragment.ModifyCheckoutAddressFragment
import com.bralalin.mobile.checkoutv2.CheckoutActivityV2
import com.bralalin.mobile.checkoutv2.adapter.CheckoutDeliveryInnerGroupsAdapter
import com.bralalin.mobile.checkoutv2.fragment.CheckoutAddGiftCardFragment
import com.bralalin.mobile.checkoutv2.fragment.CheckoutLandingFragment
import com.bralalin.mobile.checkoutv2.fragment.CheckoutNotificationInfoFragment
import com.bralalin.mobile.databinding.GiftRegistryMyRegistriesBinding
import com.bralalin.mobile.giftregistry.features.items.GiftRegistryItemsViewHolder
import com.bralalin.mobile.giftregistry.features.myregistries.MyRegistryListFragment
import com.bralalin.mobile.mylists.features.manage.MyListFragment
import com.bralalin.mobile.mylists.features.manage.MyListViewModel
import com.bralalin.mobile.orders.fragment.MyOrderDetailsViewModel
import com.bralalin.mobile.preferencecenter.PreferenceCenterFragment
import com.bralalin.mobile.products.ProductDetailsFragment
import com.bralalin.mobile.utils.ImpervaUtilsKt
import com.bralalin.mobile.utils.ResultHandler
import com.bralalin.mobile.videoplayer.util.track.MediaTrack
import com.bralalin.mobile.view.BralalinContentWebview
import com.bralalin.mobile.wallet.features.authpurchaser.AuthorizedPurchaserAdapter
import com.melverix.Presenter
import com.melverix.service.RestService

import core.bralalin.account.model.AccountAddress
import core.bralalin.checkout.CheckoutSessionManager
import core.bralalin.checkout.PickUpAndDeliveryServiceV2
import core.bralalin.checkout.modelv2.CheckoutGetItType
import core.bralalin.checkout.modelv2.DeliveryGroup
import core.bralalin.list.ListService
import core.bralalin.list.model.MyList
import core.bralalin.list.model.Registry
import core.bralalin.list.model.RegistryItem
import core.bralalin.preferencecenter.model.PreferenceLayout
import core.bralalin.products.model.ProductAction
import core.bralalin.products.model.ProductActionType
import core.bralalin.products.model.Variations
import core.bralalin.utils.FirebaseUtilsKt
import core.bralalin.wallet.model.AuthorizedUser
import core.utils.CoreApplicationKt

import java.net.URL

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref
import kotlin.math.abs

import kotlinx.coroutines.channels.Channel
import kotlinx.datetime.internal.format.parser.NumberSpanParserOperation
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.JsonNamesMapKt

/**
 * Deferred action whose behaviour is selected by [kind]; [receiver] and [argument]
 * are the two values captured for it.
 */
class CallbackAction(
    val kind: Int,
    val receiver: Any?,
    val argument: Any?
) : Function0<Any?> {

    /**
     * Arguments are stored swapped (fragment as receiver, manager as argument); kind 9 below casts
     * them back in that order.
     */
    constructor(fragmentManager: FragmentManager, fragment: CheckoutAddGiftCardFragment) :
        this(9, fragment, fragmentManager)

    /**
     * Each kind casts receiver and argument to fixed types, so a mismatched pair throws
     * ClassCastException only when invoked, not when built.
     */
    override operator fun invoke(): Any? {
        return when (kind) {
            0 -> AddCreditCardForCheckoutFragment.popToPayment(
                receiver as AddCreditCardForCheckoutFragment, argument as FragmentManager
            )
            1 -> AddressListFragment.confirmDeleteAddress(
                receiver as AddressListFragment, argument as AccountAddress
            )
            // Runs the captured function now and stores its result in the shared reference for the
            // caller to read afterwards.
            2 -> {
                (receiver as Ref.ObjectRef<Any?>).element = (argument as Function0<*>).invoke()
                Unit
            }
            3 -> {
                (receiver as Channel<Any?>).i(argument)
                Unit
            }
            4 -> {
                (receiver as AuthorizedPurchaserAdapter).listener.deletePurchaser(argument as AuthorizedUser)
                Unit
            }
            5 -> {
                val fragment = receiver as ProductDetailsFragment
                val variations = argument as Variations
                fragment.launchForResult(
                    fragment.variationResult,
                    CategoryResultCallback(10, variations, fragment)
                )
                Unit
            }
            // Writes state only when selection or composition differs; a value that changes text
            // alone is not written here.
            6 -> {
                val value = receiver as TextFieldValue
                val state = argument as MutableState<TextFieldValue>
                if (value.selection != state.value.selection || value.composition != state.value.composition) {
                    state.value = value
                }
                Unit
            }
            // A null action or any type other than ADD_TO_CART leaves the cart untouched.
            7 -> {
                val action = receiver as ProductAction?
                val adapter = argument as BuyItAgainAdapter
                if (action?.type == ProductActionType.ADD_TO_CART) {
                    adapter.viewModel.resetCart()
                }
                Unit
            }
            // The checkout session is cleared before requests are cancelled and the activity
            // finishes.
            8 -> {
                val service = receiver as RestService
                val activity = argument as CheckoutActivityV2
                CheckoutSessionManager.setCheckoutSession(null)
                service.cancelRequests()
                activity.finish()
                Unit
            }
            9 -> CheckoutAddGiftCardFragment.dismissAfterAdd(
                argument as FragmentManager, receiver as CheckoutAddGiftCardFragment
            )
            // Groups that are not selectable are ignored; both branches finish with the same
            // completion action.
            10 -> {
                val group = receiver as DeliveryGroup
                val adapter = argument as CheckoutDeliveryInnerGroupsAdapter
                if (group.isSelectable()) {
                    val viewModel = adapter.viewModel
                    val form = adapter.form
                    val completion = CheckoutDeliveryAdapterAction(adapter, 0)
                    // Factory-direct groups need their service dates looked up first
                    if (group.deliveryType == CheckoutGetItType.FACTORY_DIRECT) {
                        viewModel.sendRequest(
                            PickUpAndDeliveryServiceV2.GetDeliveryServiceDates(group),
                            LambdaDispatcher3(5, group, viewModel, form, completion)
                        )
                    } else {
                        viewModel.loadDeliveryServices(
                            group, group.selectedService, form, DispatchFunction0(completion, 20)
                        )
                    }
                }
                Unit
            }
            11 -> CheckoutLandingFragment.onContinue(receiver as CheckoutLandingFragment, argument as Function0<*>)
            12 -> CheckoutLandingFragment.onViewClick(receiver as CheckoutLandingFragment, argument as View)
            13 -> CheckoutNotificationInfoFragment.finishRequiredFlow(
                receiver as CheckoutNotificationInfoFragment, argument as FragmentManager
            )
            // Returns an empty list when composer.D is false or the argument is found in no group
            // or slot.
            14 -> {
                val composer = (receiver as CompositionErrorContextImpl).a
                val table = composer.d
                if (!composer.D) {
                    emptyList<Any?>()
                } else {
                    // Find the group (and slot, if any) that holds the argument
                    var location: ObjectLocation? = null
                    val reader = table.c()
                    try {
                        var group = 0
                        // Groups are scanned in order and the first identity match wins, either on
                        // the value itself or through a RememberObserverHolder; the group entry is
                        // checked before that group's slots.
                        search@ while (group < table.b) {
                            if (reader.l(group)) {
                                val key = reader.n(group)
                                if (key === argument || (key as? RememberObserverHolder)?.a === argument) {
                                    location = ObjectLocation(group, null)
                                    break
                                }
                            }
                            val groups = reader.b
                            val start = SlotTableKt.c(group, groups)
                            val next = group + 1
                            // Group records take five ints each; the end bound comes from the next
                            // group's fifth field, or from reader.e for the last group.
                            val slotCount = (if (next < reader.c) groups[next * 5 + 4] else reader.e) - start
                            for (slot in 0 until slotCount) {
                                val value = reader.h(group, slot)
                                if (value === argument || (value as? RememberObserverHolder)?.a === argument) {
                                    location = ObjectLocation(group, slot)
                                    break@search
                                }
                            }
                            group++
                        }
                    } finally {
                        // Runs in finally so reader.c() happens after a match, after a full scan
                        // and after an exception.
                        reader.c()
                    }
                    location?.let { found ->
                        val trace = if (!composer.D) {
                            emptyList()
                        } else {
                            val traceReader = table.c()
                            try {
                                ComposeStackTraceBuilderKt.c(traceReader, found.a, found.b)
                            } finally {
                                traceReader.c()
                            }
                        }
                        // The trace built for the found location comes first, followed by the
                        // entries from composer.E().
                        trace + composer.E()
                    } ?: emptyList()
                }
            }
            15 -> {
                (receiver as TextContextMenuItem).d.invoke(argument as TextContextMenuSession)
                Unit
            }
            16 -> {
                val provider = receiver as TextContextMenuDataProvider
                val coordinates = (argument as Function0<*>).invoke() as LayoutCoordinates
                IntOffset(IntOffsetKt.b(provider.x0(coordinates)))
            }
            17 -> {
                val values = (receiver as EnumSerializer<*>).a
                // Elements are added in the serializer's value order with isOptional false, so
                // each element index equals the entry's position in values.
                val descriptor: PluginGeneratedSerialDescriptor = EnumDescriptor(argument as String, values.size)
                for (entry in values) {
                    descriptor.addElement(entry.name, false)
                }
                descriptor
            }
            18 -> {
                (receiver as Ref.ObjectRef<Any?>).element =
                    CompositionLocalConsumerModifierNodeKt.a(argument as FocusableNode, PinnableContainerKt.a)
                Unit
            }
            19 -> {
                val holder = receiver as GiftRegistryItemsViewHolder
                holder.itemListener.showInfoDialog(argument as RegistryItem, holder.registry)
                Unit
            }
            // One Protection is cached per host and reused on later calls.
            20 -> {
                val host = receiver as String
                val callback = argument as ResultHandler
                var protection: Protection? = ImpervaUtilsKt.protectionCache[host]
                if (protection == null) {
                    // Any failure to build the Protection is recorded, the callback gets null, and
                    // no token request is made.
                    try {
                        val application = CoreApplicationKt.currentApplication()
                        protection = Protection.protection(
                            application, URL("https://$host/YOUR_CHALLENGE_PATH/v1/challenge")
                        )
                        ImpervaUtilsKt.protectionCache[host] = protection
                        protection!!
                    } catch (e: Exception) {
                        FirebaseUtilsKt.recordException(e)
                        callback.invoke(null)
                        return Unit
                    }
                }
                // Both token callbacks forward to the same handler; the request runs on the shared
                // AsyncTask thread pool.
                protection.getToken(TokenCallback(0, callback), TokenCallback(1, callback), AsyncTask.THREAD_POOL_EXECUTOR)
                Unit
            }
            21 -> {
                val descriptor = receiver as SerialDescriptor
                val json = argument as Json
                val map = LinkedHashMap<String, Int>()
                // Lowercasing applies only to enum descriptors, and only when json.a.k is set.
                val lowercase = json.a.k && descriptor.kind == SerialKind.ENUM
                JsonNamesMapKt.e(descriptor, json)
                for (index in 0 until descriptor.elementsCount) {
                    // singleOrNull yields null when an element carries more than one JsonNames
                    // annotation, so none of its alternative names are added.
                    val names = descriptor.getElementAnnotations(index).filterIsInstance<JsonNames>().singleOrNull()
                    if (names != null) {
                        for (name in names.names) {
                            JsonNamesMapKt.a(map, descriptor, if (lowercase) name.lowercase() else name, index)
                        }
                    }
                    // Plain element names are added only in lowercase mode; for example, enum
                    // entry "Red" marked JsonNames("crimson") maps both "crimson" and "red" to 0.
                    val elementName = if (lowercase) descriptor.getElementName(index).lowercase() else null
                    if (elementName != null) {
                        JsonNamesMapKt.a(map, descriptor, elementName, index)
                    }
                }
                // An empty result is returned as the shared empty map instead of the new
                // LinkedHashMap.
                if (map.isEmpty()) emptyMap<String, Int>() else map
            }
            // A non-null receiver is returned unchanged; only a null label is derived from the
            // track.
            22 -> {
                var label = receiver as String?
                val track = argument as MediaTrack
                if (label == null) {
                    val type = track.type
                    val format = track.format
                    // Type 3 prefers format.d, then format.b; any other type, or type 3 with both
                    // null, gets "".
                    if (type != 2) {
                        if (type == 3) {
                            label = format.d
                            if (label != null) return label
                            label = format.b
                            if (label != null) return label
                        }
                        label = ""
                    } else {
                        // Pick the label whose key is closest to the format's value
                        val value = format.v
                        val labels = MediaTrack.qualityLabels
                        // qualityLabels must hold at least one entry, as index 0 is read before
                        // the loop.
                        var nearest = labels.valueAt(0)
                        var closest = abs(value - labels.keyAt(0))
                        for (index in 1 until labels.size()) {
                            val distance = abs(value - labels.keyAt(index))
                            // Strict less-than keeps the earlier entry on a tie; for example, keys
                            // 480 and 720 with a value of 600 both differ by 120, so the 480 label
                            // is chosen.
                            if (distance < closest) {
                                nearest = labels.valueAt(index)
                                closest = distance
                            }
                        }
                        label = nearest!!
                    }
                }
                label
            }
            23 -> BralalinContentWebview.createGestureDetector(
                receiver as Context, argument as BralalinContentWebview
            )
            24 -> ModifyCheckoutAddressFragment.popToShippingForm(
                receiver as ModifyCheckoutAddressFragment, argument as FragmentManager
            )
            25 -> {
                val model = receiver as MyListViewModel
                val fragment = argument as MyListFragment
                val listId = model.listId
                model.sendRequest(ListService.DeleteList(listId), ListFragmentAction(fragment, 4))
                Unit
            }
            26 -> {
                MyOrderDetailsViewModel.navigateToMyList(
                    receiver as Presenter, argument as MyList
                )
                Unit
            }
            27 -> MyRegistryListFragment.deleteRegistry(
                receiver as Registry, argument as GiftRegistryMyRegistriesBinding
            )
            // For example, element 3 with b() returning 4 gives "Only found 3 digits in a row, but
            // need to parse 4".
            28 -> "Only found " + (receiver as Ref.IntRef).element + " digits in a row, but need to parse " + (argument as NumberSpanParserOperation).b()
            else -> PreferenceCenterFragment.onLayoutLoaded(
                receiver as PreferenceCenterFragment, argument as PreferenceLayout
            )
        }
    }
}
