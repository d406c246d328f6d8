/*
 * Routes a view click to one of many screen handlers, chosen by the integer `kind` given at
 * construction. Each branch casts `target` to the type it expects, so the `kind` and `target` must
 * be paired correctly when the listener is built, or `onClick` throws `ClassCastException`. Some
 * branches forward the clicked view to a handler on the screen's companion. Others finish an
 * activity with a result, or validate input before sending a request with an error callback and a
 * success callback. Any `kind` not listed casts `target` to `MelveRixActivity` and opens the store
 * selection presenter.
 */
package unnamed

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.provider.Settings
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.BundleCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.bralalin.mobile.account.features.profile.SelectBusinessSubcategoryActivity
import com.bralalin.mobile.account.features.profile.SendBugReportActivity
import com.bralalin.mobile.account.features.profile.SendBugReportCallback
import com.bralalin.mobile.cart.RearrangeSavedForLaterActivity
import com.bralalin.mobile.cart.adapter.SavedForLaterRearrangeAdapter
import com.bralalin.mobile.cart.fragment.UpdateShippingFragment
import com.bralalin.mobile.checkout.adapter.ShippingAdapter
import com.bralalin.mobile.checkout.fragment.PickupAndShippingFormFragment
import com.bralalin.mobile.checkout.fragment.SelectPaymentMethodFragment
import com.bralalin.mobile.databinding.ProductDetailsBinding
import com.bralalin.mobile.messagecenter.PushPreferenceFragment
import com.bralalin.mobile.mylists.features.starterlists.StarterListFragment
import com.bralalin.mobile.orderpickup.OrderPickUpListActivity
import com.bralalin.mobile.orderpickup.PickUpSessionHandler
import com.bralalin.mobile.productcalculator.ProductCalculatorSpaceFragment
import com.bralalin.mobile.productcalculator.SelectProductCalculatorSpaceFragment
import com.bralalin.mobile.products.ProductAvailabilityStoreListActivity
import com.bralalin.mobile.products.ProductDetailsFragment
import com.bralalin.mobile.products.ShippingOptionListActivity
import com.bralalin.mobile.receipts.ReceiptDetailsFragment
import com.bralalin.mobile.search.features.SearchBaseFragment
import com.bralalin.mobile.search.features.SelectFilterOptionsFragment
import com.bralalin.mobile.store.features.details.StoreDetailsFragment
import com.bralalin.mobile.store.features.locator.SelectStoreFragment
import com.bralalin.mobile.store.features.locator.StoreLocatorFragment
import com.bralalin.mobile.databinding.StoreLocatorStartBinding
import com.bralalin.mobile.store.features.map.StoreMapPopup
import com.bralalin.mobile.utils.DropDownShowRunnable
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.bralalin.mobile.view.inputText
import com.bralalin.mobile.wallet.features.authpurchaser.SelectAuthorizedCardsActivity
import com.bralalin.mobile.wallet.features.authpurchaser.SelectPaymentMethodAdapter
import com.bralalin.mobile.wallet.features.authpurchaser.VerifyPinActivity
import com.bralalin.mobile.wallet.features.authpurchaser.VerifyPinCallback
import com.bralalin.mobile.wallet.features.taxexempt.TaxExemptListFragment
import com.bralalin.mobile.wallet.features.tenders.PaymentMethodListFragment
import com.melverix.NoInternetFragment
import com.melverix.MelveRixActivity
import com.melverix.TextEntryDialogFragment
import com.melverix.finishWithExtras
import com.melverix.finishWithResult
import com.melverix.sendRequestDeferred
import com.melverix.sendRequestDefault
import core.bralalin.MR
import core.bralalin.contactus.BugReportService
import core.bralalin.orders.OrderPickupService
import core.bralalin.utils.validation.ValidationFields
import core.bralalin.wallet.AuthPurchaserService
import core.bralalin.wallet.model.CreditCard
import core.utils.appContext
import core.utils.isNotNullOrEmpty
import core.utils.toArrayListOrEmpty

/** Click listener that forwards each click to the handler selected by [kind]. */
class ClickDispatcher(
        val target: Any,
        val kind: Int,
) : View.OnClickListener {
    /**
     * Branches that pass the view on cast it with `as View`, so for those kinds a null `view`
     * throws instead of reaching the handler.
     */
    override fun onClick(view: View?) {
        when (kind) {
            // The no-internet sheet's Wi-Fi button: the system Wi-Fi panel, then the sheet closes.
            0 -> (target as NoInternetFragment).run {
                startActivity(Intent(Settings.Panel.ACTION_WIFI))
                dismiss()
            }
            // The pickup button has three outcomes: add the selected orders to an existing
            // session, show a toast when nothing is selected, or ask how to start a new session.
            1 -> {
                val activity = target as OrderPickUpListActivity
                // The selected orders, and the store they are picked up at.
                val poNumbers = activity.pickupViewModel.preselectedStores.toList()
                val email = activity.pickupViewModel.preselected.orEmpty()
                // An existing active session takes precedence, so the empty-selection check below
                // only runs when there is no active session.
                if (activity.readyToPickUpResponse.value?.activeSessions.isNotNullOrEmpty()) {
                    // Only the first active session is used. If its `sessionId` is null, no
                    // request is sent and no message is shown.
                    activity.readyToPickUpResponse.value?.activeSessions?.first()?.sessionId?.let { sessionId ->
                        sendRequestDefault(OrderPickupService.AppendToSession(sessionId, poNumbers, activity.storeNumberLazy.value), PickUpSessionHandler(activity, email, 1))
                    }
                } else if (activity.pickupViewModel.preselectedStores.isEmpty()) {
                    // This branch is reached only when there is no active session and
                    // `preselectedStores` is empty.
                    Toast.makeText(appContext, MR.strings.pickup_select_orders_error.getString(appContext), Toast.LENGTH_LONG).show()
                } else {
                    // Both choice buttons get a `DialogClickHandler` with the same orders and
                    // email. They differ only in its kind, 0 for the positive button and 1 for the
                    // negative one.
                    val builder = MaterialAlertDialogBuilder(activity)
                    builder.setTitle(MR.strings.pickup_start_prompt.getString(appContext))
                    builder.setPositiveButton(MR.strings.pickup_start_choice_primary.getString(appContext), DialogClickHandler(activity, poNumbers, email, 0))
                    builder.setNegativeButton(MR.strings.pickup_start_choice_secondary.getString(appContext), DialogClickHandler(activity, poNumbers, email, 1))
                    builder.setNeutralButton("Cancel", DialogClickListener(2))
                    builder.create().show()
                }
            }
            2 -> PaymentMethodListFragment.onAddButtonClick(target as PaymentMethodListFragment, view as View)
            // `with` brings the companion into scope so that its `showHelpDialog` extension can be
            // called on the fragment.
            3 -> with(PickupAndShippingFormFragment) { (target as PickupAndShippingFormFragment).showHelpDialog(view as View) }
            // The dropdown is scheduled only when the field has focus, has an adapter and its
            // popup is not already open. The show runs 300 ms later through
            // `DropDownShowRunnable`.
            4 -> (target as MaterialAutoCompleteTextView).run { if (isFocused && adapter != null && !isPopupShowing) postDelayed(DropDownShowRunnable(this), 300) }
            // A control button's click on the player's controls; the handler is internal to media3 UI.
            5 -> throw ClassCastException("PlayerControlView's button handler is internal to media3 UI")
            6 -> (target as ProductAvailabilityStoreListActivity).searchByAddress()
            7 -> ProductCalculatorSpaceFragment.onHelpClicked(target as ProductCalculatorSpaceFragment, view as View)
            8 -> ProductDetailsFragment.onDetailsBindingClick(target as ProductDetailsBinding, view as View)
            9 -> PushPreferenceFragment.openAppSettings(target as PushPreferenceFragment, view as View)
            // `target.adapter` compiles because of the smart cast from `as`. The result is the
            // adapter differ's current list, sent back under "saved_lines".
            10 -> (target as RearrangeSavedForLaterActivity).finishWithExtras(RESULT_OK, Bundle().apply { putParcelableArrayList("saved_lines", target.adapter.differ.currentList.toArrayListOrEmpty()) })
            11 -> ReceiptDetailsFragment.onDownloadClick(target as ReceiptDetailsFragment, view as View)
            12 -> (target as SearchBaseFragment<*>).filter()
            13 -> (target as DispatchFunction3).invoke()
            14 -> (target as SelectAuthorizedCardsActivity).run {
                currentFocus?.clearFocus()
                // `authorizedTenders` is copied into a new `ArrayList`, so the result holds the
                // selection as it was at this click.
                finishWithResult(RESULT_OK, Intent().apply { putParcelableArrayListExtra("AUTHORIZED_TENDERS", ArrayList((recyclerView.adapter as SelectPaymentMethodAdapter).authorizedTenders)) })
            }
            // The activity's `selectedSubcategories` list is put into the result intent as it is,
            // under "CATEGORY_SELECTED".
            15 -> (target as SelectBusinessSubcategoryActivity).finishWithResult(RESULT_OK, Intent().putParcelableArrayListExtra("CATEGORY_SELECTED", target.selectedSubcategories))
            16 -> SelectFilterOptionsFragment.onApplyClicked(target as SelectFilterOptionsFragment, view as View)
            17 -> (target as SelectPaymentMethodFragment).onAddCardClick(view as View)
            18 -> SelectProductCalculatorSpaceFragment.onAddSpaceClicked(target as SelectProductCalculatorSpaceFragment, view as View)
            19 -> (target as SendBugReportActivity).binding.run {
                // The message is read before validation. The request is sent only when the
                // `COMMENT` rule passes for `bugReportText`. Success goes to
                // `SendBugReportCallback` and errors go to `RequestErrorCallback`.
                val message = bugReportText.inputText()
                if (validateLayout(ValidationFields.COMMENT, bugReportText)) BugReportService.SendBugReport(message).sendRequestDeferred(RequestErrorCallback(5), SendBugReportCallback(target))
            }
            // The details presenter is started with a null arguments bundle.
            20 -> (target as ShippingAdapter).fragment.startPresenter(StoreDetailsFragment::class.java, null)
            21 -> (target as ShippingOptionListActivity).validateZip()
            22 -> (target as StarterListFragment).finishWithStarterList(view as View)
            // The fragment's binding must be a `StoreLocatorStartBinding`. Any other binding type
            // throws here.
            23 -> (target as StoreLocatorFragment<*>).run { startSearch(binding as StoreLocatorStartBinding) }
            24 -> (target as StoreMapPopup).onCloseClicked(view as View)
            25 -> (target as TaxExemptListFragment).manage()
            // The dialog resolves only when `validate()` returns true. Otherwise it stays open.
            26 -> (target as TextEntryDialogFragment).run { if (validate()) resolve() }
            27 -> UpdateShippingFragment.onShippingHelpClick(target as UpdateShippingFragment, view as View)
            28 -> (target as VerifyPinActivity).run {
                // Clearing the error first ensures that an error from an earlier attempt is not
                // left showing before this input is checked.
                pinLayout.error = null
                val entered = pinLayout.inputText()
                // The card checked is the one the screen was started with, under PASSED_CARD.
                val card = requireNotNull(BundleCompat.getParcelable(extras, "PASSED_CARD", CreditCard::class.java))
                // `requireNotNull` above throws `IllegalArgumentException` when the extras lack
                // "PASSED_CARD", even before the PIN is validated. The verify request is sent only
                // when the `PIN_VALIDATE` rule passes. `VerifyPinCallback` handles success.
                if (validateLayout(ValidationFields.PIN_VALIDATE, pinLayout)) AuthPurchaserService.VerifyPurchaserPin(card, entered).sendRequestDeferred(RequestErrorCallback(5), VerifyPinCallback(target))
            }
            else -> (target as MelveRixActivity).startPresenter(SelectStoreFragment::class.java, null)
        }
    }
}
