/*
 * Routes one click listener to many screens: each instance pairs a target object with an integer
 * route, and onClick casts the target to the type that route expects and then calls its handler or
 * edits its views directly. A route and its target must be created as a matching pair, because a
 * mismatch fails with a ClassCastException only when the click happens. Most routes forward the
 * click or the clicked view to a single method. A few carry their own logic, such as a select-all
 * toggle, a pickup-type choice, or validating input before sending a request with a callback built
 * from the same target. Any route number that is not listed, negative ones included, falls through
 * to the registry list's create handler.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bralalin.mobile.R
import com.bralalin.mobile.account.features.address.BaseAddressListFragment
import com.bralalin.mobile.account.features.profile.CreateAccountActivity
import com.bralalin.mobile.account.features.profile.DeliveryPreferencesActivity
import com.bralalin.mobile.augmentedreality.InfoOverlayFragment
import com.bralalin.mobile.cart.adapter.CartPricingMessageAdapter
import com.bralalin.mobile.cart.fragment.MapProductPreviewFragment
import com.bralalin.mobile.cart.service.AddToCartCallback
import com.bralalin.mobile.checkout.LoginForCheckoutActivity
import com.bralalin.mobile.checkout.fragment.AddGiftCardFragment
import com.bralalin.mobile.checkoutv2.fragment.AlternatePickupPersonFragment
import com.bralalin.mobile.checkoutv2.fragment.CheckoutAddGiftCardFragment
import com.bralalin.mobile.checkoutv2.fragment.CheckoutBusinessInfoFragment
import com.bralalin.mobile.checkoutv2.fragment.CheckoutGiftCardDetailsFragment
import com.bralalin.mobile.checkoutv2.fragment.CheckoutSelectBillingAddressFragment
import com.bralalin.mobile.checkoutv2.fragment.CheckoutSelectDeliveryAddressFragment
import com.bralalin.mobile.customproducts.CustomCutFragment
import com.bralalin.mobile.customproducts.CustomProductConfiguratorActivity
import com.bralalin.mobile.customproducts.CustomProductPricingFragment
import com.bralalin.mobile.databinding.EmailYourListBinding
import com.bralalin.mobile.databinding.ActivityDeliveryPreferencesBinding
import com.bralalin.mobile.databinding.FeatureFlagCellBinding
import com.bralalin.mobile.databinding.ProjectListMoveItemFooterBinding
import com.bralalin.mobile.findTabPresenterFragment
import com.bralalin.mobile.giftregistry.features.myregistries.MyRegistryListFragment
import com.bralalin.mobile.mylists.features.EmailYourListActivity
import com.bralalin.mobile.mylists.features.EmailYourListAdapter
import com.bralalin.mobile.mylists.features.MyListLandingFragment
import com.bralalin.mobile.mylists.features.manage.CopyMoveItemFragment
import com.bralalin.mobile.products.AvailabilityAdapter
import com.bralalin.mobile.products.BaseVariationPreviewAdapter
import com.bralalin.mobile.products.ShippingOptionListActivity
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.bralalin.mobile.view.getInputText
import com.bralalin.mobile.view.getTextLength
import com.bralalin.mobile.wallet.features.authpurchaser.AddAuthorizedStoresFragment
import com.bralalin.mobile.wallet.features.authpurchaser.AuthorizedStoreAdapter
import com.melverix.BottomSheetFragment
import com.melverix.Presenter
import com.melverix.PresenterFragment
import com.melverix.MelveRixActivity
import com.melverix.sendRequestFn
import core.bralalin.account.AccountService
import core.bralalin.cart.model.GetItType
import core.bralalin.list.MyListService
import core.bralalin.products.CustomProductService
import core.bralalin.products.model.custom.ConfigurationChoiceDTO
import core.bralalin.products.model.custom.FinalizedCustomProduct
import core.bralalin.products.model.custom.InitializedCustomProduct
import core.bralalin.products.model.custom.validationMessagesAsBulletedString
import core.bralalin.store.StoreManager
import core.bralalin.utils.validation.ValidationFields

/**
 * Shared click listener that dispatches to the handler of [target] selected by [routeId].
 */
class ViewClickRouter(
    val target: Any,
    val routeId: Int,
) : View.OnClickListener {
    /**
     * Nothing is cached between clicks: both fields are fixed at construction, and every other
     * value is read from the target at the moment of the click.
     */
    override fun onClick(view: View) {
        when (routeId) {
            0 -> (target as AddAuthorizedStoresFragment).onSaveStorePressed()
            1 -> (target as AddGiftCardFragment).scan()
            // Route 2 does no cast to a concrete screen; the target itself is passed as the
            // Presenter, together with the activity frame id.
            2 -> findTabPresenterFragment(R.id.activity_frame, target as Presenter)
            // The when on snackable has no else branch, so a snackable that is not one of the
            // three listed types makes the click do nothing.
            3 -> (target as AddToCartCallback).snackable.run {
                when (this) {
                    is BottomSheetFragment -> {
                        findTabPresenterFragment(R.id.cart, this)
                        // Only the bottom-sheet branch also dismisses, and it does so after it has
                        // passed itself on with the cart id.
                        dismiss()
                    }
                    is PresenterFragment -> findTabPresenterFragment(R.id.cart, this)
                    is MelveRixActivity -> findTabPresenterFragment(R.id.cart, this)
                }
            }
            4 -> (target as AlternatePickupPersonFragment).onClearClicked(view)
            5 -> {
                val adapter = target as AuthorizedStoreAdapter
                // The toggle compares only sizes, not contents. If every store is already
                // selected, the click clears the selection; otherwise it adds all stores. For
                // example, 3 of 5 selected adds all 5, and 5 of 5 clears to 0.
                val maxSelected = adapter.selectedStores.size == adapter.stores.size
                when {
                    maxSelected -> adapter.selectedStores.clear()
                    else -> adapter.selectedStores += adapter.stores
                }
                // Positions 1 through stores.size are rebound, leaving position 0 untouched; with
                // 5 stores that is positions 1 to 5.
                adapter.notifyItemRangeChanged(1, adapter.stores.size)
            }
            6 -> {
                val adapter = target as AvailabilityAdapter
                // The item id, title and image path travel as extras under the keys ITEM_ID, title
                // and image, so whatever reads them must use those exact keys.
                adapter.presenter.startActivity(
                    Intent(adapter.presenter.activityContext, ShippingOptionListActivity::class.java)
                        .putExtras(bundleOf("ITEM_ID" to adapter.product.itemId, "title" to adapter.product.title, "image" to adapter.product.imagePath)),
                )
            }
            7 -> (target as BaseAddressListFragment).addAddress()
            8 -> (target as BaseVariationPreviewAdapter).onOverflowSelected.invoke()
            9 -> {
                val adapter = target as CartPricingMessageAdapter
                val type =
                    when {
                        // Comparing with true means a null eligibility flag counts as false, so
                        // both null and false choose pick up at DC.
                        adapter.item.selectGetItOption.pickupAtPlantEligible == true -> GetItType.PICK_UP_AT_PLANT
                        else -> GetItType.PICK_UP_AT_DC
                    }
                adapter.viewModel.updateItemShipping(adapter.item, type, adapter.groupId)
            }
            10 -> (target as CheckoutAddGiftCardFragment).onScanClicked(view)
            11 -> (target as CheckoutBusinessInfoFragment).onClearJobInfoClick(view)
            12 -> (target as CheckoutGiftCardDetailsFragment).onAddGiftCardClick(view)
            13 -> (target as CheckoutSelectBillingAddressFragment).onAddAddressClicked(view)
            14 -> (target as CheckoutSelectDeliveryAddressFragment).onAddNewAddressClicked(view)
            // Route 15 works on a view binding rather than a screen, swapping the other-list
            // button for a quick-create text field.
            15 -> (target as ProjectListMoveItemFooterBinding).run {
                // isInvisible keeps the other-list button's space in the layout, unlike isVisible =
                // false.
                otherButton.isInvisible = true
                basicTextInput.isVisible = true
                // Focus is requested after the input is shown, since a hidden view cannot take
                // focus.
                projectQuickCreateEt.editText?.requestFocus()
            }
            16 -> (target as CopyMoveItemFragment).dismiss()
            17 -> (target as CreateAccountActivity).submitRegistration()
            18 -> (target as CustomCutFragment).dismiss()
            19 -> (target as CustomProductConfiguratorActivity).run {
                // A null result is what lets finalize proceed. That includes the case where the
                // result live data has no value yet, because the safe call then yields null as
                // well. Any non-null text is shown in a dialog instead, and no request is sent.
                when (val errorText = viewModel.resultLiveDataLazy.value.value?.validationMessagesAsBulletedString(viewModel.selectedChoices, viewModel.choiceLabels)) {
                    // The request body takes customInputValues re-keyed by each choice's choiceId
                    // and turns the selected choices into a list of their ids. The activity is
                    // both the request owner and the observer's target.
                    null -> sendRequestFn(
                        CustomProductService.FinalizeCustomProduct(
                            FinalizedCustomProduct(
                                storeId = StoreManager.currentStoreId(),
                                initializedCustomProduct = titleLazy.value as InitializedCustomProduct,
                                customInputValues = viewModel.choiceLabels.mapKeys { it.key.choiceId },
                                selectedConfigurationChoiceIds = viewModel.selectedChoices.toList().map(ConfigurationChoiceDTO::choiceId),
                            ),
                        ),
                        this,
                        CustomProductObserver(this, 1),
                    )
                    else -> makeDialog(null, errorText).show(null)
                }
            }
            20 -> (target as CustomProductPricingFragment).openMeasurementFragment(view)
            // Clicking anywhere on the cell is forwarded to the spinner, which opens its dropdown
            // as if it had been tapped directly.
            21 -> (target as FeatureFlagCellBinding).flagSpinner.performClick()
            22 -> (target as DeliveryPreferencesActivity).run {
                // The switch's checked state is read at click time and sent as the new setting,
                // with DispatchLambda(this, 7) passed as the third argument to sendRequestFn.
                sendRequestFn(
                    AccountService.UpdateUseSelectedStoreForDeliveries(binding.useSelectedStoreSwitch.isChecked),
                    this,
                    DispatchLambda(this, 7),
                )
            }
            // Recipients start as a copy of the adapter's selected emails, so adding the typed
            // address never changes the adapter's selection. If the adapter is missing or is not
            // an EmailYourListAdapter, the whole route does nothing.
            23 -> (target as EmailYourListActivity).run {
                ((cellBinding.value as RecyclerView).adapter as? EmailYourListAdapter)?.selectedEmails?.toMutableList()?.apply {
                    // The return here leaves onClick itself, since apply is inline, so a failed
                    // strict email check stops the route before any request or toast.
                    if (!ValidationFields.STRICT_EMAIL.validateLayout((binding.value as EmailYourListBinding).emailInputLayout, true)) return
                    // The typed address is added only when the field has text. For example, 2
                    // selected emails plus a typed address give 3 recipients, while 2 selected and
                    // an empty field still send to 2.
                    if ((binding.value as EmailYourListBinding).emailInputLayout.getTextLength() > 0) add((binding.value as EmailYourListBinding).emailInputLayout.getInputText())
                    // An empty recipient list shows a toast instead. Otherwise the request carries
                    // footerBinding's value cast to String and the recipient list.
                    when {
                        isNotEmpty() -> sendRequestFn(
                            MyListService.EmailMyListOrInviteCoOwner(
                                footerBinding.value as String,
                                this,
                            ),
                            this@run,
                            EmailYourListCallback(this@run, 1),
                        )
                        else -> Toast.makeText(this@run, "Must send to at least 1 email", Toast.LENGTH_LONG).show()
                    }
                }
            }
            24 -> (target as InfoOverlayFragment).dismiss()
            25 -> (target as LoginForCheckoutActivity).apply {
                // The flag is set before updateGuestUi runs, so the UI update reads the new
                // guest-mode value.
                guestMode = true
                updateGuestUi()
            }
            // Unlike most routes, this one and the else route call their handlers through the
            // class name, passing the target and the view explicitly.
            26 -> MapProductPreviewFragment.onStartCheckoutClick(target as MapProductPreviewFragment, view)
            // Toggled the date picker's input mode, which only MaterialDatePicker's private members do.
            27 -> throw ClassCastException("MaterialDatePicker's input mode toggle is internal to Material")
            28 -> (target as MyListLandingFragment).onFabClick(view)
            else -> MyRegistryListFragment.handleCreateClick(target as MyRegistryListFragment, view)
        }
    }
}
