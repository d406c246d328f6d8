/*
 * Packs many small callbacks into one Function1 class. The constructor captures a kind and two
 * values, and invoke casts them, together with its argument, to the types that kind expects before
 * running that callback. The kinds cover checkout form updates, list creation and editing results,
 * custom product screens, edit-command descriptions, interaction emission, gift registry store
 * maps, regex match ranges, cart quantity changes and design deletion. Most branches return Unit,
 * but 19 and 25 return strings, 22 returns the Intent, and 10, 14, 15, 16 and 23 return whatever
 * their delegate returns. Kind 21 builds a kind 22 dispatcher as its result callback, so the two
 * run in sequence.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.DeleteAllCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextInCodePointsCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.FinishComposingTextCommand
import androidx.compose.ui.text.input.SetComposingRegionCommand
import androidx.compose.ui.text.input.SetComposingTextCommand
import androidx.compose.ui.text.input.SetSelectionCommand
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MediatorLiveData

import com.bralalin.mobile.HomeFragment
import com.bralalin.mobile.augmentedreality.mydesigns.MyDesignListActivity
import com.bralalin.mobile.cart.adapter.MapCartAdapter
import com.bralalin.mobile.checkout.CheckoutViewModel
import com.bralalin.mobile.checkoutv2.CheckoutViewModelV2
import com.bralalin.mobile.checkoutv2.fragment.DeliveryDetailsFragment
import com.bralalin.mobile.customproducts.CustomCutFragment
import com.bralalin.mobile.customproducts.CustomCutViewModel
import com.bralalin.mobile.customproducts.CustomProductConfiguratorViewModel
import com.bralalin.mobile.customproducts.CustomProductMeasurementFragment
import com.bralalin.mobile.customproducts.CustomProductPricingFragment
import com.bralalin.mobile.databinding.CheckoutDeliveryDetailsBinding
import com.bralalin.mobile.databinding.CustomCutBinding
import com.bralalin.mobile.databinding.GiftRegistryLandingBinding
import com.bralalin.mobile.giftregistry.features.GiftRegistryLandingFragment
import com.bralalin.mobile.giftregistry.features.items.GiftRegistryItemsViewHolder
import com.bralalin.mobile.mylists.features.create.CreateMyListActivity
import com.bralalin.mobile.mylists.features.manage.EditMyListActivity
import com.bralalin.mobile.utils.analytics.trackEvent
import com.bralalin.mobile.utils.putParcelableWithClass
import com.melverix.Presenter
import com.melverix.MelveRixViewModel
import com.melverix.finishWithResult
import com.melverix.sendRequestDefault

import core.bralalin.cart.model.MapCartLine
import core.bralalin.cart.model.ShoppingCartLine
import core.bralalin.checkout.model.GiftCard
import core.bralalin.checkout.model.GiftCardResponse
import core.bralalin.checkout.model.GiftCardStatus
import core.bralalin.checkout.model.PaymentForm
import core.bralalin.checkout.model.PaymentUpdate
import core.bralalin.checkout.model.ShippingForm
import core.bralalin.checkout.model.ShippingLine
import core.bralalin.checkout.modelv2.CheckoutOrderSummaryV2
import core.bralalin.checkout.modelv2.CheckoutSession
import core.bralalin.checkout.modelv2.DeliveryDetailsForm
import core.bralalin.list.ListService
import core.bralalin.list.model.MyList
import core.bralalin.list.model.MyListItem
import core.bralalin.list.model.RegistryItem
import core.bralalin.list.model.StarterList
import core.bralalin.products.model.custom.BaseConfiguration
import core.bralalin.products.model.custom.RelatedCut
import core.bralalin.products.model.custom.ValidatedCustomProduct
import core.bralalin.storemapping.model.StoreLocation
import core.bralalin.wallet.model.CreditCard
import core.utils.appContext
import core.utils.toArrayListOrEmpty

import kotlin.jvm.internal.Ref
import kotlin.text.MatchResult


/**
 * Single [Function1] that runs one of several callbacks, chosen by [kind], over the two captured values.
 */
class SwitchCallbackDispatcher : Function1<Any?, Any?> {
    /**
     * Chooses the branch in invoke. Kinds 7, 17 and 24 always throw, and any value with no branch
     * of its own falls to the list-item delete request.
     */
    @JvmField val kind: Int
    /**
     * The meaning of first and second depends on kind; for example, in kind 0 second is a
     * no-argument lambda, and kind 19 reads only first.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?

    constructor(kind: Int, first: Any?, second: Any?) { this.kind = kind; this.first = first; this.second = second }

    /**
     * Builds a kind 4 callback; the arguments are swapped on the way in, so the view model lands
     * in first and the update in second, matching the casts in branch 4.
     */
    constructor(paymentUpdate: PaymentUpdate, paymentViewModel: CheckoutViewModel) : this(
        kind = 4,
        first = paymentViewModel,
        second = paymentUpdate
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // No branch checks types before casting, so a value of the wrong type, p1 included, throws
        // ClassCastException.
        return when (kind) {
            0 -> {
                val paymentViewModel = first as CheckoutViewModel
                val onPaymentFixed = second as () -> Unit
                // The shipping form is set before onPaymentFixed runs, so the callback already
                // sees the new form.
                paymentViewModel.shippingForm.value = p1 as ShippingForm
                onPaymentFixed.invoke()
                Unit
            }
            1 -> {
                val paymentViewModel = first as CheckoutViewModel
                val onInvalidPurchase = second as (GiftCardStatus) -> Unit
                val response = p1 as GiftCardResponse
                // The payment form is updated only for a successful response, and with no gift
                // card. The status callback still runs whenever a status is present, even after a
                // success.
                if (response.isSuccessful()) {
                    MelveRixViewModel.updateValue(paymentViewModel.paymentForm) { CategoryResultCallback(28, response, null).invoke(this) }
                }
                response.status?.let { onInvalidPurchase.invoke(it) }
                Unit
            }
            2 -> {
                val paymentViewModel = first as CheckoutViewModel
                val purchasedItem = second as GiftCard
                val response = p1 as GiftCardResponse
                // Unlike kind 1, there is no success check here, and the purchased gift card is
                // passed along with the response.
                MelveRixViewModel.updateValue(paymentViewModel.paymentForm) { CategoryResultCallback(28, response, purchasedItem).invoke(this) }
                Unit
            }
            3 -> {
                val current = first as ShippingLine
                val replacedShippingId = second as String
                val form = p1 as ShippingForm
                // Changes the form that was passed in; nothing is set on a view model here.
                form.replaceItemInGroup(current, replacedShippingId)
                Unit
            }
            4 -> {
                val paymentUpdate = second as PaymentUpdate
                val paymentForm = p1 as PaymentForm
                // The form is updated before onPaymentFormChanged, so the view model reacts to the
                // updated form.
                paymentForm.updateWithPaymentUpdate(paymentUpdate)
                val paymentVM = first as CheckoutViewModel
                paymentVM.onPaymentFormChanged()
                Unit
            }
            5 -> {
                val paymentViewModel = first as CheckoutViewModelV2
                val sessionId = second as String
                val orderSummary = p1 as CheckoutOrderSummaryV2
                // Reads the session from checkoutForm but writes to mCheckoutForm. The existing
                // session is changed in place and then set again, and with no current session null
                // is set.
                val checkoutForm = paymentViewModel.mCheckoutForm
                var session: CheckoutSession? = null
                val current = paymentViewModel.checkoutForm.value
                if (current != null) {
                    current.orderSummary = orderSummary
                    current.checkoutSessionId = sessionId
                    session = current
                }
                checkoutForm.setValue(session)
                Unit
            }
            6 -> {
                val paymentViewModel = first as CheckoutViewModelV2
                val callback = second as CategoryResultCallback
                val deliveryDetailsForm = p1 as DeliveryDetailsForm
                val checkoutForm = paymentViewModel.mCheckoutForm
                var session: CheckoutSession? = null
                val current = paymentViewModel.checkoutForm.value
                if (current != null) {
                    // Same pattern as kind 5, but the delivery details are applied instead. The
                    // callback runs after the set, and it runs even when no session existed.
                    current.applyDeliveryDetails(deliveryDetailsForm)
                    session = current
                }
                checkoutForm.setValue(session)
                callback.invoke(deliveryDetailsForm)
                Unit
            }
            // Kind 7 opened a context menu at an offset through its state, which is internal to
            // Compose foundation; only its context menus build this callback.
            7 -> throw ClassCastException("ContextMenuState is internal to Compose foundation")
            8 -> {
                val activity = first as CreateMyListActivity
                val list = second as MyList
                val result = p1 as MyList
                // The created list goes back under "MY_LIST" before the event is logged. The
                // logged name comes from the captured list, not from the result.
                activity.finishWithResult(Activity.RESULT_OK, Intent().putExtras(bundleOf(
                        "MY_LIST" to result
                    ))
                )
                trackEvent(
                    "My List Creation",
                    list.name
                )
                Unit
            }
            9 -> {
                val activity = first as CreateMyListActivity
                // Same as kind 8, except that the source is a StarterList.
                val list = second as StarterList
                val result = p1 as MyList
                activity.finishWithResult(Activity.RESULT_OK, Intent().putExtras(bundleOf(
                        "MY_LIST" to result
                    ))
                )
                trackEvent(
                    "My List Creation",
                    list.name
                )
                Unit
            }
            10 -> {
                val binding = first as CustomCutBinding
                val eventHandler = second as CustomCutFragment
                val list = p1 as List<RelatedCut>
                // The result of bindRelatedCuts becomes the return value of invoke.
                CustomCutFragment.bindRelatedCuts(binding, eventHandler, list)
            }
            11 -> {
                val viewModel = first as CustomCutViewModel
                val view = second as View
                val line = p1 as ShoppingCartLine

                // A quantity message from the line takes priority; without one, a fixed success
                // toast is shown instead.
                val quantityMessage = line.quantityMessage
                if (quantityMessage != null) {
                    Toast.makeText(appContext, quantityMessage.message, Toast.LENGTH_LONG).show()
                } else {
                    ToastUtils.showToast(Toast.LENGTH_LONG, "Item updated successfully")
                }

                // relatedCuts (which the sheet observes as relatedCutsView) is replaced, and the
                // haptic feedback comes last.
                viewModel.relatedCuts.setValue(
                    RelatedCut.updateCuts(viewModel.relatedCuts.value, line)
                )

                view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                Unit
            }
            12 -> {
                val viewModel = first as CustomCutViewModel
                val id = second as String

                // Removes every cut whose lineId equals the captured id, keeps the order of the
                // rest, and ignores p1.
                viewModel.relatedCuts.setValue(
                    viewModel.relatedCuts.value.filterNot { it.lineId.equals(id) }
                )
                Unit
            }
            13 -> {
                val result = first as MediatorLiveData<List<BaseConfiguration>>
                val it = second as CustomProductConfiguratorViewModel
                val value = p1 as List<BaseConfiguration>?
                if (value != null) {
                    result.setValue(it.filterQuestions(value))
                }
                Unit
            }
            14 -> {
                val getValidatedCustomProduct = first as CustomProductMeasurementFragment
                val controller = second as Presenter
                val value = p1 as ValidatedCustomProduct
                // The result of onProductValidated is returned as is.
                CustomProductMeasurementFragment.onProductValidated(
                    getValidatedCustomProduct,
                    controller,
                    value
                )
            }
            15 -> {
                val cvProviderAndBrand = first as FragmentManager
                val remainingCharacters = second as CustomProductPricingFragment
                // p1 must be Unit itself; it is passed through to handlePricingUpdate, whose
                // result is returned.
                val unitIsW = p1 as Unit
                CustomProductPricingFragment.handlePricingUpdate(
                    cvProviderAndBrand,
                    remainingCharacters,
                    unitIsW
                )
            }
            16 -> {
                val input = first as DeliveryDetailsFragment
                val identifyPassword = second as CheckoutDeliveryDetailsBinding
                val form = p1 as DeliveryDetailsForm
                // The form update is delegated together with the binding, and its result is
                // returned.
                input.onFormUpdated(identifyPassword, form)
            }
            // Kind 17 fed a drag delta of a draggable node to an anchored draggable's drag scope;
            // both are internal to Compose foundation and material, which alone build this.
            17 -> throw ClassCastException("DraggableNode is internal to Compose foundation")
            18 -> {
                val activity = first as EditMyListActivity
                val result = second as MyList
                // Unlike kinds 8 and 9, no event is logged, and p1 is ignored; the captured list
                // is the result.
                activity.finishWithResult(
                    Activity.RESULT_OK,
                    Intent().putExtras(bundleOf(
                        "MY_LIST" to result
                    ))
                )
                Unit
            }
            19 -> {
                val previous = first as EditCommand
                val current = p1 as EditCommand

                // The marker flags the command that is the same instance as previous. The other
                // lines get three spaces so they stay aligned; for example, the current command
                // prints as " > CommitTextCommand(text.length=5, newCursorPosition=1)".
                val prefix = if (previous === current) " > " else "   "
                // Commit and composing commands report only the text length, not the text. The
                // commands that have no fields get fixed names.
                val description = when (current) {
                    is CommitTextCommand -> StringBuilder("CommitTextCommand(text.length=")
                        .append(current.text.length)
                        .append(", newCursorPosition=")
                        .append(current.newCursorPosition)
                        .append(')')
                        .toString()
                    is SetComposingTextCommand -> StringBuilder("SetComposingTextCommand(text.length=")
                        .append(current.text.length)
                        .append(", newCursorPosition=")
                        .append(current.newCursorPosition)
                        .append(')')
                        .toString()
                    is SetComposingRegionCommand -> current.toString()
                    is DeleteSurroundingTextCommand -> current.toString()
                    is DeleteSurroundingTextInCodePointsCommand -> current.toString()
                    is SetSelectionCommand -> current.toString()
                    is FinishComposingTextCommand -> "FinishComposingTextCommand()"
                    is DeleteAllCommand -> "DeleteAllCommand()"
                    else -> "Unknown EditCommand: " + (current::class.simpleName ?: "{anonymous EditCommand}")
                }
                prefix + description
            }
            20 -> {
                val source = first as MutableInteractionSource
                val interaction = second as Interaction
                // The result of tryEmit is dropped, so the branch returns Unit whether or not the
                // interaction was emitted.
                source.tryEmit(interaction)
                Unit
            }
            21 -> {
                val holder = first as GiftRegistryItemsViewHolder
                val item = second as RegistryItem
                val storeInfo = p1 as StoreLocation

                val fragment = holder.fragment
                // The kind 22 callback captures this store info and item, so the Intent built
                // later carries the location that was picked here.
                fragment.launchForResult(fragment.storeMapResult, SwitchCallbackDispatcher(22, storeInfo, item))
                Unit
            }
            22 -> {
                val storeInfo = first as StoreLocation
                val item = second as RegistryItem
                val intent = p1 as Intent

                // The "product" entry is added through putParcelableWithClass after the bundleOf pairs. The
                // branch returns the Intent from putExtras.
                intent.putExtras(bundleOf(
                    "store_maps" to storeInfo.mapLocations.toArrayListOrEmpty(),
                    "product_location" to storeInfo.displayLocation,
                ).apply { putParcelableWithClass("product", item.item) })
            }
            23 -> {
                val fragment = first as GiftRegistryLandingFragment
                val binding = second as GiftRegistryLandingBinding
                val registryType  = p1 as TextView

                // Only the binding is passed on, and the result of onClickFindButton is returned;
                // the cast still requires p1 to be a TextView.
                fragment.onClickFindButton(binding)
            }
            25 -> {
                // Both refs must be set up by the caller, and first must start at -1 for the first
                // match to be recorded.
                val first = first as Ref.IntRef
                val last = second as Ref.IntRef
                val it = p1 as MatchResult

                val range = it.range
                // The start is recorded only once, from the first match, while last moves forward
                // with each match to an exclusive end. For example, matches at 2..4 and then 7..9
                // leave first = 2 and last = 10.
                if (first.element == -1) {
                    first.element = range.first
                }
                last.element = range.last + 1

                ""
            }
            // Kind 24 removed a pending task from the handler of a coroutine dispatcher whose class
            // is internal to kotlinx.coroutines; only its delays build this callback.
            24 -> throw ClassCastException("HandlerContext is internal to kotlinx.coroutines")
            26 -> {
                val fragment = first as HomeFragment

                // p1 is ignored, and the captured card is always opened with the flag set to
                // false.
                fragment.navigateToBarcodeSecurity(second as CreditCard, false)

                Unit
            }
            27 -> {
                val presenter = first as MapCartAdapter
                val cartLine = second as MapCartLine
                val bundle = p1 as Bundle
                // The new quantity comes from "qty"; a bundle with no such key gives getInt's
                // default of 0.
                presenter.viewModel.updateItemQuantity(presenter.presenter, cartLine, bundle.getInt("qty"))
                Unit
            }
            28 -> {
                val activity = first as MyDesignListActivity
                val designId = second as String
                // The designs are filtered first, and the adapter is then refilled from
                // filteredDesigns. Reading adapter creates the adapter if it does not exist yet.
                activity.designs = activity.designs.filterNot { it.designId.equals(designId) }

                val adapter = activity.adapter

                // The adapter is refilled from filteredDesigns, not from designs, and a full
                // notifyDataSetChanged follows.
                adapter.designs = activity.filteredDesigns

                adapter.notifyDataSetChanged()
                Unit
            }
            else -> {
                // Any unmatched kind lands here and ignores p1. The delete request carries the
                // item's list id, its item id and the purchaser id, and its completion lambda does
                // nothing.
                val list = first as MyListItem
                val purchaserId = second as String
                sendRequestDefault(ListService.DeleteItem(list.id, list.itemId, purchaserId)) {}
                Unit
            }
        }
    }
}
