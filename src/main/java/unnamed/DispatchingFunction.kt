/*
 * Packs many unrelated one-argument callbacks into one Function1, choosing the body by type. Three
 * values are captured at construction, and invoke casts them, together with its single parameter,
 * to whatever that branch expects. The branches handle cart line removal, buy-it-again results,
 * pick-up vehicle choice, custom product steps, receipt binding, request sending, store selection
 * and hours, span style rewriting and text edits. A mismatch between the kind and the captured or
 * passed types fails with ClassCastException only when invoke runs. Kind 9 and every kind above 12
 * always throw.
 */
package unnamed

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputSession
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ConcatAdapter
import com.bralalin.mobile.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.bralalin.mobile.cart.fragment.MapCartViewModel
import com.bralalin.mobile.databinding.ReceiptDetailsBinding
import com.bralalin.mobile.databinding.StoreDetailsBinding
import com.bralalin.mobile.orderpickup.OrderPickUpListActivity
import com.bralalin.mobile.orderpickup.adapters.PickUpVehicleAdapter
import com.bralalin.mobile.orders.fragment.MyOrderDetailsViewModel
import com.bralalin.mobile.products.model.handleCustomRequirements
import com.bralalin.mobile.products.model.showCustomProductPricing
import com.bralalin.mobile.receipts.ReceiptDetailsFragment
import com.bralalin.mobile.store.features.details.StoreDetailsFragment
import com.bralalin.mobile.store.features.locator.SelectStoreFragment
import com.melverix.Navigator
import com.melverix.Presenter
import com.melverix.MelveRixViewModel
import core.bralalin.orders.model.ReceiptLineItem
import core.bralalin.MR
import core.bralalin.cart.model.MapCartLine
import core.bralalin.cart.model.ShoppingCart
import core.bralalin.list.model.MyList
import core.bralalin.orders.model.PickUpVehicle
import core.bralalin.products.model.ProductDetails
import core.bralalin.products.model.ProductActionable
import core.bralalin.products.model.custom.CustomRequirement
import core.bralalin.products.model.custom.ValidatedCustomProduct
import core.bralalin.store.model.HolidayHours
import core.bralalin.store.model.StoreDetails
import core.utils.appContext
import core.utils.http.Callback
import core.utils.http.Request
import com.melverix.sendRequest
import com.melverix.sendRequestFn
import kotlin.jvm.internal.Ref

class DispatchingFunction : Function1<Any?, Any?> {
    /**
     * The meaning and type of arg0 to arg2 depend on type; each branch documents its own meaning
     * by the cast it applies.
     */
    @JvmField val arg0: Any?
    @JvmField val arg1: Any?
    @JvmField val arg2: Any?
    // Selects which callback body invoke runs
    @JvmField val type: Int

    constructor(
        arg0: Any?,
        arg1: Any?,
        arg2: Any?,
        type: Int,
    ) {
        this.type = type
        this.arg0 = arg0
        this.arg1 = arg1
        this.arg2 = arg2
    }

    /**
     * Kinds 3, 4, 5, 8 and 10 return whatever their delegate returns, and kind 11 returns a Range.
     * The remaining handled kinds return Unit.
     */
    override operator fun invoke(p1: Any?): Any? = when(type) {
        0 -> {
            val supportFragmentManager = arg0 as FragmentManager
            val mapCartViewModel = arg1 as MapCartViewModel
            val line = arg2 as MapCartLine
            val cart = p1 as ShoppingCart
            // The reloaded cart is published as a fragment result under "reload_cart" before the
            // local list is trimmed, so listeners on that key see the server's cart.
            supportFragmentManager.setFragmentResult("reload_cart", bundleOf("reload_cart" to cart))
            // Every line with the removed line's id is filtered out. A null list becomes empty.
            mapCartViewModel.lines.value = mapCartViewModel.lines.value?.filterNot {
                it.id == line.id
            }.orEmpty()
            Unit
        }
        1 -> {
            val onLoaded = arg0 as () -> Any?
            val presenter = arg1 as Presenter
            val orderDetailsViewModel = arg2 as MyOrderDetailsViewModel
            val list = p1 as MyList
            // onLoaded runs before either outcome, so it fires whether a dialog, a snackbar or
            // nothing is shown.
            onLoaded.invoke()
            // When items are missing, the message goes in a dialog whose positive "view list"
            // button runs CallbackAction kind 26. Otherwise the message goes in a snackbar whose
            // action is handled by ClickRouter kind 4.
            if (list.missingListItems) {
                val buyItAgainResponseMessage = list.getBuyItAgainResponseMessage(orderDetailsViewModel.socList)
                val builder = presenter.makeDialog(null, buyItAgainResponseMessage?.toString(appContext))
                builder.setPositiveButton(R.string.view_list)
                builder.showWithPositive { CallbackAction(26, presenter, list)() }
            } else {
                val buyItAgainResponseMessage = list.getBuyItAgainResponseMessage(orderDetailsViewModel.socList)
                val message = buyItAgainResponseMessage?.toString(appContext)
                // A null message skips showSnackbar entirely, leaving snackbar null.
                val snackbar = message?.let { presenter.showSnackbar(it) }
                // showSnackbar can return null, and then no message or action is shown.
                if (snackbar != null) {
                    val listener = ClickRouter(4, presenter, list)
                    snackbar.setAction(snackbar.context.getText(R.string.view_list), listener)
                    snackbar.show()
                }
            }
            Unit
        }
        2 -> {
            val activity = arg0 as OrderPickUpListActivity
            val orders = arg1 as List<String>
            val identifier = arg2 as String
            val vehicles = p1 as Array<PickUpVehicle>
            // With no vehicles on file, the on-my-way request goes out at once. Otherwise a
            // chooser dialog lists the vehicles, and the pick is handled by
            // VehiclePickerDialogListener over the same array.
            if (vehicles.isEmpty()) {
                activity.requestOnMyWay(identifier, orders)
            } else {
                val builder = MaterialAlertDialogBuilder(activity)
                builder.setTitle(MR.strings.select_pick_up_vehicle.getString(appContext))
                builder.setAdapter(PickUpVehicleAdapter(appContext, vehicles), VehiclePickerDialogListener(vehicles, activity))
                builder.create().show()
            }
            Unit
        }
        3 -> {
            val productActionable = arg0 as ProductActionable
            val presenter = arg1 as Presenter
            val melveRixViewModel = arg2 as MelveRixViewModel
            val customRequirement = p1 as CustomRequirement
            productActionable.handleCustomRequirements(presenter, melveRixViewModel, customRequirement)
        }
        4 -> {
            val presenter = arg0 as Presenter
            val productActionable = arg1 as ProductActionable
            val customRequirement = arg2 as CustomRequirement
            val validatedCustomProduct = p1 as ValidatedCustomProduct
            productActionable.showCustomProductPricing(presenter, customRequirement, validatedCustomProduct)
        }
        5 -> {
            val receiptDetailsAdapter = arg0 as ConcatAdapter
            val fragment = arg1 as ReceiptDetailsFragment
            val binding = arg2 as ReceiptDetailsBinding
            // The list is cast to List<*> first, and the element type is then asserted unchecked.
            // Wrong element types surface only when bindReceiptLines reads the elements.
            val receiptLines = p1 as List<*>
            @Suppress("UNCHECKED_CAST")
            with(fragment) { receiptDetailsAdapter.bindReceiptLines(fragment, binding, receiptLines as List<Pair<ReceiptLineItem, ProductDetails?>>?) }
        }
        6 -> {
            // Kinds 6 and 7 both forward to the request senders. Kind 6 takes a plain result
            // function, while kind 7 takes a Callback.
            sendRequestFn(arg0 as Request<Any>, arg1 as Navigator, arg2 as (Any) -> Any?)
            Unit
        }
        7 -> {
            sendRequest(arg0 as Request<*>, arg1 as Navigator, arg2 as Callback<*>)
            Unit
        }
        8 -> {
            val storeNumber = arg0 as String
            val storeName = arg1 as String
            val selectStoreFragment = arg2 as SelectStoreFragment
            selectStoreFragment.handleStoreSelected(storeNumber, storeName, p1 as StoreDetails)
        }
        // Kind 9 fed a mouse drag to the text selection's observer and adjustment, which are
        // internal to Compose foundation; only its own selection gestures build this callback.
        9 -> throw ClassCastException("MouseSelectionObserver is internal to Compose foundation")
        10 -> {
            val fragment = arg0 as StoreDetailsFragment
            val binding = arg1 as StoreDetailsBinding
            val store = arg2 as StoreDetails
            fragment.initializeStoreHours(binding, store, p1 as List<HolidayHours>)
        }
        11 -> {
            // The flag is shared through a Ref across calls to the same instance, so its state
            // carries from one range to the next.
            val isFirstSpanStyle = arg0 as Ref.BooleanRef
            val firstIt = arg1 as AnnotatedString.Range<*>
            val plainResult = arg2 as SpanStyle?
            val styleResult = p1 as AnnotatedString.Range<*>
            // A SpanStyle range is replaced by plainResult (or an empty SpanStyle) only when the
            // flag is set and its bounds match firstIt exactly. For example, with ranges A(0,5),
            // which is firstIt, then B(0,5) and the flag false: A passes unchanged and sets the
            // flag, then B becomes plainResult over 0..5 and clears the flag.
            val result = if (isFirstSpanStyle.element) {
                val i = styleResult.item
                val end = styleResult.end
                val start = styleResult.start
                if (i is SpanStyle && start == firstIt.start && end == firstIt.end) {
                    val s = plainResult ?: SpanStyle()
                    AnnotatedString.Range(s, start, end)
                } else {
                    styleResult
                }
            } else {
                styleResult
            }
            // The flag is updated after the result is chosen, so it only affects the next range
            // seen, never the current one.
            isFirstSpanStyle.element = firstIt == styleResult
            result
        }
        12 -> {
            val editProcessor = arg0 as EditProcessor
            val f = arg1 as Function1<TextFieldValue, Unit>
            val textInputSession = arg2 as Ref.ObjectRef<TextInputSession?>
            val session = textInputSession.element
            // The edit commands are applied to the processor's current state, producing the value
            // that both the session and f receive.
            val newValue = editProcessor.apply(p1 as List<EditCommand>)
            // The new value is pushed to the session only while that session is still the one
            // stored as current (updateState checks it). A stale or null session is skipped, but f
            // still receives the value.
            session?.updateState(null, newValue)
            f.invoke(newValue)
            Unit
        }
        // The other kind filled the text field's context menu (cut, copy, paste, select all,
        // autofill) through its selection manager and menu scope, which are internal to Compose
        // foundation; only the text field itself builds this callback.
        else -> throw ClassCastException("TextFieldSelectionManager is internal to Compose foundation")
    }
}
