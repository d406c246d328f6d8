/*
 * Packs many unrelated deferred actions into one zero-argument function object. The integer kind
 * fixed at construction decides, at each invoke, how the two captured values are cast and what is
 * called on them. Most kinds call one method and return Unit or that method's result. A few return
 * a value, such as a media track label or a web view's gesture detector. Casts happen only at
 * invocation, so a mismatched receiver and argument fail with ClassCastException then, not when
 * the object is built.
 */
package unnamed

import android.os.AsyncTask
import android.view.View

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.fragment.app.FragmentManager

import com.welrorel.protection.android.Protection
import com.bralalin.mobile.account.features.address.AddressListFragment
import com.bralalin.mobile.cart.CartViewModel
import com.bralalin.mobile.cart.adapter.BuyItAgainAdapter
import com.bralalin.mobile.checkout.fragment.AddCreditCardForCheckoutFragment
import com.bralalin.mobile.checkout.fragment.ModifyCheckoutAddressFragment
import com.bralalin.mobile.checkout.fragment.PaymentFragment
import com.bralalin.mobile.checkout.fragment.PickupAndShippingFormFragment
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
import core.bralalin.utils.recordException
import core.bralalin.wallet.model.AuthorizedUser
import core.utils.appContext

import java.net.URL

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.channels.Channel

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
     * Builds kind 9. The fragment manager comes first in this parameter list but is stored as the
     * argument, with the fragment as the receiver, which is how branch 9 casts them.
     */
    constructor(fragmentManager: FragmentManager, fragment: CheckoutAddGiftCardFragment) :
        this(9, fragment, fragmentManager)

    override operator fun invoke(): Any? {
        // Any kind above 28 or below 0 reaches the else branch, so a wrong kind does not fail
        // fast; it casts the values as a preference-center pair instead.
        return when (kind) {
            // The with block supplies the fragment as the receiver that popUntil is called under;
            // the back stack is popped until PaymentFragment.
            0 -> with(receiver as AddCreditCardForCheckoutFragment) {
                (argument as FragmentManager).popUntil(PaymentFragment::class.java)
            }
            1 -> AddressListFragment.confirmDeleteAddress(
                receiver as AddressListFragment, argument as AccountAddress
            )
            // Runs the captured function now and stores its result in the shared reference, so
            // whoever holds the same Ref sees it after invoke returns.
            2 -> {
                (receiver as Ref.ObjectRef<Any?>).element = (argument as Function0<*>).invoke()
                Unit
            }
            // trySend never suspends; if the channel is full or closed, the returned result is
            // ignored and the value is dropped.
            3 -> {
                (receiver as Channel<Any?>).trySend(argument)
                Unit
            }
            // Deletion goes through the adapter's context property rather than the adapter itself.
            4 -> {
                (receiver as AuthorizedPurchaserAdapter).context.deletePurchaser(argument as AuthorizedUser)
                Unit
            }
            5 -> {
                val fragment = receiver as ProductDetailsFragment
                val variations = argument as Variations
                // Launches for a result with the fragment's variationResult launcher; the callback
                // tagged 10 holds both the variations and the fragment for when the result
                // arrives.
                fragment.launchForResult(
                    fragment.variationResult,
                    CategoryResultCallback(10, variations, fragment)
                )
                Unit
            }
            6 -> {
                val value = receiver as TextFieldValue
                val state = argument as MutableState<TextFieldValue>
                // Writes back only when selection or composition changed. A value that differs
                // only in its text is not copied into the state, and an equal one causes no state
                // write; e.g. moving the cursor from 3 to 5 over the same text updates the state.
                if (value.selection != state.value.selection || value.composition != state.value.composition) {
                    state.value = value
                }
                Unit
            }
            7 -> {
                // The action may be null; then the safe call yields null, the comparison fails and
                // the cart is left alone.
                val action = receiver as ProductAction?
                val adapter = argument as BuyItAgainAdapter
                if (action?.type == ProductActionType.ADD_TO_CART) {
                    adapter.viewModel.resetCart()
                }
                Unit
            }
            8 -> {
                val service = receiver as RestService<*>
                val activity = argument as CheckoutActivityV2
                // Order matters: the checkout session id is cleared first, then the pending
                // request is cancelled, then the activity is finished.
                CheckoutSessionManager.setSessionId(null)
                service.cancel()
                activity.finish()
                Unit
            }
            9 -> (receiver as CheckoutAddGiftCardFragment).dismissAfterAdd(argument as FragmentManager)
            10 -> {
                val group = receiver as DeliveryGroup
                val adapter = argument as CheckoutDeliveryInnerGroupsAdapter
                // Groups that are not selectable are skipped, and the branch returns Unit without
                // any request.
                if (group.isSelectable()) {
                    val viewModel = adapter.viewModel
                    val form = adapter.form
                    // The same completion object is passed down both paths below, so either path
                    // ends in the adapter action tagged 0.
                    val completion = CheckoutDeliveryAdapterAction(adapter, 0)
                    // Factory-direct groups need their service dates looked up first
                    if (group.deliveryType == CheckoutGetItType.FACTORY_DIRECT) {
                        // The dispatcher tagged 5 carries the group, view model, form and
                        // completion for when the service-dates response comes back.
                        viewModel.sendRequest(
                            PickUpAndDeliveryServiceV2.GetDeliveryServiceDates(group),
                            LambdaDispatcher3(5, group, viewModel, form, completion)
                        )
                    } else {
                        // Other groups use their already selected service directly; the trailing
                        // lambda wraps the completion in a DispatchFunction0 tagged 20 and invokes
                        // it.
                        viewModel.setDeliveryServicesAndDates(
                            group, group.selectedService, form
                        ) { DispatchFunction0(completion, 20)() }
                    }
                }
                Unit
            }
            // Kind 11 hands the captured continuation straight to completeOrderFlow; kind 12
            // builds one that submits the order with the captured view.
            11 -> (receiver as CheckoutLandingFragment).completeOrderFlow(argument as () -> Unit)
            12 -> (receiver as CheckoutLandingFragment).run { completeOrderFlow { submitOrder(argument as View) } }
            13 -> (receiver as CheckoutNotificationInfoFragment).finishRequiredFlow(argument as FragmentManager)
            // Built the composition stack trace that locates the argument in the composer's slot
            // table; the slot table, its reader and the tooling trace builder are internal to
            // Compose runtime.
            14 -> throw ClassCastException("The composer's slot table is internal to Compose runtime")
            // A text context menu item's click handed the menu session to the item; the context
            // menu types are internal to Compose foundation (and absent from the served version).
            15 -> throw ClassCastException("TextContextMenuItem is internal to Compose foundation")
            // The context menu provider's position for the given coordinates; internal to Compose
            // foundation (and absent from the served version).
            16 -> throw ClassCastException("TextContextMenuDataProvider is internal to Compose foundation")
            // Built an enum serializer's descriptor from its values; EnumSerializer and
            // EnumDescriptor are internal to kotlinx.serialization.
            17 -> throw ClassCastException("EnumSerializer is internal to kotlinx.serialization")
            // Read the pinnable container local for a focusable node; FocusableNode is internal to
            // Compose foundation.
            18 -> throw ClassCastException("FocusableNode is internal to Compose foundation")
            19 -> {
                val holder = receiver as GiftRegistryItemsViewHolder
                holder.itemListener.showInfoDialog(argument as RegistryItem, holder.registry)
                Unit
            }
            20 -> {
                val host = receiver as String
                @Suppress("UNCHECKED_CAST")
                val callback = argument as (String?) -> Unit
                // Protection objects are cached per host, so only the first call for a host builds
                // one; later calls for the same host go straight to getToken.
                var protection: Protection? = ImpervaUtilsKt.protectionCache[host]
                if (protection == null) {
                    try {
                        val application = appContext
                        protection = Protection.protection(
                            application, URL("https://$host/YOUR_CHALLENGE_PATH/v1/challenge")
                        )
                        ImpervaUtilsKt.protectionCache[host] = protection
                        protection!!
                    } catch (e: Exception) {
                        // If building fails, the error is recorded, the callback gets null and
                        // invoke returns Unit without requesting a token; nothing is cached, so
                        // the next call for that host tries again.
                        e.recordException()
                        callback.invoke(null)
                        return Unit
                    }
                }
                // The receivers tagged 0 and 1 both wrap the same callback; the token request runs
                // on AsyncTask's shared thread pool executor.
                protection.getToken(ImpervaReceiver(0, callback), ImpervaReceiver(1, callback), AsyncTask.THREAD_POOL_EXECUTOR)
                Unit
            }
            // Built the alternative-names map of a descriptor's JsonNames; the map builders and the
            // configuration fields it read are internal to kotlinx.serialization JSON.
            21 -> throw ClassCastException("The JsonNames map is internal to kotlinx.serialization JSON")
            22 -> {
                // A label passed in as the receiver wins; only a null receiver derives one from
                // the track.
                var label = receiver as String?
                val track = argument as MediaTrack
                if (label == null) {
                    val type = track.trackIndex
                    val format = track.format
                    // Type 3 (text) prefers the format's language, then its label; any other type,
                    // or type 3 with both null, gets "".
                    if (type != 2) {
                        if (type == 3) {
                            label = format.language
                            // These returns leave invoke directly with the string; e.g. with
                            // language null and a label set, the second return yields the label.
                            if (label != null) return label
                            label = format.label
                            if (label != null) return label
                        }
                        label = ""
                    } else {
                        // A video track is labelled by its size, as this version's tracks name it.
                        label = track.name
                    }
                }
                label
            }
            // The web view's fling detector, which the view builds once for its context.
            23 -> (argument as BralalinContentWebview).gestureDetector
            // Same pattern as kind 0, but pops the back stack until PickupAndShippingFormFragment.
            24 -> with(receiver as ModifyCheckoutAddressFragment) {
                (argument as FragmentManager).popUntil(PickupAndShippingFormFragment::class.java)
            }
            25 -> {
                val model = receiver as MyListViewModel
                val fragment = argument as MyListFragment
                // The list id is read from the model when invoked, not when the action was built;
                // the delete response goes to the fragment callback tagged 4.
                val listId = model.listId
                model.sendRequest(ListService.DeleteList(listId), MyListFragmentCallback(fragment, 4))
                Unit
            }
            26 -> {
                MyOrderDetailsViewModel.navigateToMyList(
                    receiver as Presenter, argument as MyList
                )
                Unit
            }
            // Returns whatever deleteRegistry returns, unlike the branches that end in Unit.
            27 -> MyRegistryListFragment.deleteRegistry(
                receiver as Registry, argument as GiftRegistryMyRegistriesBinding
            )
            // The message of a digit-span parse failure; NumberSpanParserOperation is internal to
            // kotlinx-datetime.
            28 -> throw ClassCastException("NumberSpanParserOperation is internal to kotlinx-datetime")
            else -> PreferenceCenterFragment.onLayoutLoaded(
                receiver as PreferenceCenterFragment, argument as PreferenceLayout
            )
        }
    }
}
