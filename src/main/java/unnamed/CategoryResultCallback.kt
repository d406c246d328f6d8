/*
 * Routes one invocation argument, together with two values captured at construction, into one of
 * many unrelated screen, adapter, drawing or channel actions, chosen by the integer kind. A caller
 * builds an instance with a kind and a pair of values, then passes it wherever a one-argument
 * function is expected, such as an observer, a result listener, a draw block or a completion
 * handler. Each branch casts the captured pair and the argument to the types it needs, so a kind
 * paired with values of other runtime types fails with ClassCastException only when invoked.
 * Instances hold no mutable state, and every kind not matched explicitly, including negative ones,
 * falls into the last branch, which updates a payment form.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.bralalin.mobile.account.features.AccountLandingFragment
import com.bralalin.mobile.account.features.address.AddressAddFragment
import com.bralalin.mobile.account.features.address.AddressListFragment
import com.bralalin.mobile.account.features.profile.BusinessProfileActivity
import com.bralalin.mobile.account.features.profile.BusinessProfileClickListener
import com.bralalin.mobile.cart.CartViewModel
import com.bralalin.mobile.cart.adapter.CartGroupAdapter
import com.bralalin.mobile.cart.fragment.CartPackagingChargesFragment
import com.bralalin.mobile.checkout.CheckoutViewModel
import com.bralalin.mobile.checkoutv2.adapter.CheckoutDeliveryInnerGroupsAdapter
import com.bralalin.mobile.checkoutv2.fragment.AddCheckoutAddressFragmentV2
import com.bralalin.mobile.checkoutv2.fragment.AddNewCardCheckoutFragment
import com.bralalin.mobile.checkoutv2.fragment.CheckoutGiftCardDetailsFragment
import com.bralalin.mobile.checkoutv2.fragment.CheckoutLandingFragment
import com.bralalin.mobile.databinding.ActivityAddItemToListsBinding
import com.bralalin.mobile.databinding.ActivityAddressBookBinding
import com.bralalin.mobile.databinding.AddCheckoutCardBinding
import com.bralalin.mobile.databinding.AvailabilityGroupCellBinding
import com.bralalin.mobile.databinding.BargainDetailsBinding
import com.bralalin.mobile.databinding.CartGroupBinding
import com.bralalin.mobile.databinding.CheckoutGiftCardDetailsBottomSheetBinding
import com.bralalin.mobile.databinding.CheckoutLandingBinding
import com.bralalin.mobile.databinding.NavigationMenuBinding
import com.bralalin.mobile.databinding.RecyclerviewLayoutBinding
import com.bralalin.mobile.mylists.features.manage.AddItemToListsFragment
import com.bralalin.mobile.orders.fragment.AccountOrderHistoryViewModel
import com.bralalin.mobile.products.AddToListFragment
import com.bralalin.mobile.products.AvailabilityAdapter
import com.bralalin.mobile.products.ProductDetailsFragment
import com.bralalin.mobile.rayslist.BargainDetailsFragment
import com.bralalin.mobile.view.setTextInputValue
import com.bralalin.mobile.view.setupRecyclerView
import core.bralalin.account.model.AccountAddress
import core.bralalin.account.model.BusinessCategory
import core.bralalin.account.model.BusinessInfo
import core.bralalin.cart.model.DeliveryEstimateResponse
import core.bralalin.cart.model.ShoppingCart
import core.bralalin.checkout.PickUpAndDeliveryServiceV2
import core.bralalin.checkout.model.GiftCard
import core.bralalin.checkout.model.GiftCardResponse
import core.bralalin.checkout.model.PaymentForm
import core.bralalin.checkout.model.ShippingForm
import core.bralalin.checkout.modelv2.CheckoutOrderSummaryV2
import core.bralalin.checkout.modelv2.CheckoutSession
import core.bralalin.checkout.modelv2.DeliveryDetailsForm
import core.bralalin.checkout.modelv2.DeliveryGroup
import core.bralalin.checkout.modelv2.DeliveryMethod
import core.bralalin.list.model.Registry
import core.bralalin.list.model.SimpleListCollection
import core.bralalin.orders.model.AccountOrderHistoryResponse
import core.bralalin.products.model.AvailabilityDetails
import core.bralalin.products.model.Variations
import core.bralalin.store.model.StoreDetails
import core.bralalin.wallet.model.CardType
import core.utils.toArrayListOrEmpty
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.close

/**
 * Shared callback: [kind] selects which action runs with the captured [first] and [second] values.
 */
class CategoryResultCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {
    /**
     * The result is whatever the chosen branch yields: Unit for most kinds, the same Intent for
     * kinds 10 and 15 because putExtra returns its receiver, and the delegate's own result for
     * kinds 0, 2 to 7, 9, 19, 24 to 26.
     */
    override fun invoke(any: Any?): Any? =
        when (kind) {
            0 -> AccountLandingFragment.onSignedInStateChanged(first as NavigationMenuBinding, second as AccountLandingFragment, any as Boolean)
            // A null response leaves pageLiveData unchanged, but the captured Function0 still runs
            // either way, so it must cope with an unchanged page.
            1 -> (first as AccountOrderHistoryViewModel).apply {
                (any as AccountOrderHistoryResponse?)?.let { pageLiveData.value = it }
            }.run { (second as Function0<*>)(); Unit }
            2 -> (second as AddCheckoutAddressFragmentV2).onDeliveryDetailsSaved(first as FragmentManager, any as DeliveryDetailsForm)
            3 -> AddItemToListsFragment.onListsChanged(first as ActivityAddItemToListsBinding, second as AddItemToListsFragment, any as SimpleListCollection)
            4 -> AddNewCardCheckoutFragment.onCardTypeChanged(first as AddCheckoutCardBinding, second as AddNewCardCheckoutFragment, any as CardType)
            5 -> AddToListFragment.setRegistryAdapter(first as RecyclerView, second as AddToListFragment, any as Array<Registry>)
            6 -> AddressAddFragment.onAddAddressSuccess(first as FragmentManager, second as AddressAddFragment, any as AccountAddress)
            // A null address list becomes an empty list, so initAddressList always receives a
            // non-null list.
            7 -> (first as AddressListFragment).initAddressList(any as List<AccountAddress>? ?: emptyList(), second as ActivityAddressBookBinding)
            // Binds one availability group cell; the nested subtitle list takes the adapter's pool
            // and is set up before its adapter is attached.
            8 -> {
                val details = first as AvailabilityDetails
                val adapter = second as AvailabilityAdapter
                val binding = any as AvailabilityGroupCellBinding
                binding.details = details
                val recycler = binding.subtitles
                recycler.setRecycledViewPool(adapter.recycledViewPool.value as RecyclerView.RecycledViewPool)
                recycler.setupRecyclerView()
                recycler.adapter = adapter.AvailabilitySubtitleAdapter(details)
                // The shipping icon and the estimate label get different handlers, the icon one
                // carrying the details of this cell and the label one only the adapter.
                binding.shippingIcon.setOnClickListener(DispatchingClickListener(10, details, adapter))
                binding.shippingEstimateLabel.setOnClickListener(ViewClickRouter(adapter, 6))
                Unit
            }
            9 -> BargainDetailsFragment.bindStoreDetails(first as BargainDetailsBinding, second as BargainDetailsFragment, any as StoreDetails)
            // Adds the variations under one key and then the product item id under another; the
            // item id is null when the view model has no product, and the chain returns the same
            // Intent.
            10 -> (any as Intent).apply { putExtra("VARIATIONS_LIST_TAG", first as Variations) }
                .putExtra("ITEM_ID", (second as ProductDetailsFragment).viewModel.product?.itemId)
            // Content is drawn first so the path is painted over it; kind 12 does the same with
            // the path of a generic outline.
            11 -> (any as ContentDrawScope).run { drawContent(); drawPath(first as AndroidPath, brush = second as Brush); Unit }
            12 -> (any as ContentDrawScope).run { drawContent(); drawPath((first as Outline.Generic).path, brush = second as Brush); Unit }
            // Removed a bring-into-view request from the node's priority queue; the queue and
            // ContentInViewNode are internal to Compose foundation.
            13 -> throw ClassCastException("ContentInViewNode's request queue is internal to Compose foundation")
            // Prefills the business profile form from the saved info; with null info nothing
            // happens, not even the category click listener.
            14 -> {
                val activity = first as BusinessProfileActivity
                val info = second as BusinessInfo?
                val list = any as List<BusinessCategory>
                if (info == null) {
                    Unit
                } else {
                    // The category field is filled only when both the category and its name are
                    // present.
                    if (info.businessCategory != null && info.businessCategory?.businessCategoryName != null) {
                        val businessCategory = info.businessCategory
                        activity.binding.businessCategoryEt.setTextInputValue(businessCategory?.businessCategoryName)
                        activity.selectedCategory = businessCategory
                        // The saved category is matched to the loaded list by name, and
                        // matchedCategory is set only on a match; with no match hasSubcategories
                        // is false and the subcategory fields are left as they are.
                        val category = list.firstOrNull {
                            it.businessCategoryName == activity.selectedCategory?.businessCategoryName
                        }
                        val hasSubcategories = if (category != null) {
                            activity.matchedCategory = category
                            category.hasSubcategories
                        } else {
                            false
                        }
                        if (hasSubcategories) {
                            activity.binding.businessSubcategoryEt.visibility = View.VISIBLE
                            // Subcategories come from the saved category, not from the matched
                            // list entry, so index in the loop below points into the same list
                            // that otherDescription is read from.
                            val businessSubcategories = activity.selectedCategory?.businessSubcategories
                            activity.categories = businessSubcategories
                            businessSubcategories?.forEachIndexed { index, subcategory ->
                                // An "Other" subcategory also shows its free-text description
                                if (subcategory.businessSubcategoryName == "Other") {
                                    activity.binding.otherEt.visibility = View.VISIBLE
                                    activity.binding.otherEt.setTextInputValue(
                                        info.businessCategory?.businessSubcategories?.getOrNull(index)?.otherDescription
                                    )
                                }
                            }
                            // Null names are dropped and the rest joined, so subcategories named
                            // Retail and Other show as "Retail, Other".
                            activity.binding.businessSubcategoryEt.setTextInputValue(
                                activity.categories?.mapNotNull { it.businessSubcategoryName }?.joinToString(", ")
                            )
                            activity.binding.businessSubcategoryEt.editText?.setOnClickListener(BusinessProfileClickListener(activity, 1))
                        }
                    }
                    // This listener is set whenever info is non-null, even when no category was
                    // saved, and it carries the full category list for the picker.
                    activity.binding.businessCategoryEt.editText?.setOnClickListener(ViewClickDispatcher(14, activity, list))
                    Unit
                }
            }
            // Sends the category's subcategories as the choices and the activity's current
            // categories as the selection, returning the Intent with both extras added.
            15 -> (second as BusinessProfileActivity).run {
                (any as Intent)
                    .putParcelableArrayListExtra("SUBCATEGORY_ARRAY", (first as BusinessCategory).businessSubcategories.toArrayListOrEmpty())
                    .putParcelableArrayListExtra("SELECTED_SUBCATEGORIES", categories.toArrayListOrEmpty())
            }
            // A null cause means normal completion and leaves both channels alone; a non-null
            // cause closes both with that same cause.
            16 -> {
                val channel = first as ByteWriteChannel
                val otherChannel = second as ByteChannel
                (any as Throwable?)?.let { channel.close(it); otherChannel.close(it) }
                Unit
            }
            // Same as kind 16, but a failure cancels both channels instead of closing them.
            17 -> {
                val channel = first as ByteChannel
                val otherChannel = second as ByteChannel
                (any as Throwable?)?.let { channel.cancel(it); otherChannel.cancel(it) }
                Unit
            }
            // Stores the address on the view model and shows the location button only when one
            // exists.
            18 -> (first as CartGroupAdapter).run {
                (second as CartGroupBinding).apply {
                    val address = any as AccountAddress?
                    viewModel.accountAddress = address
                    useLocationButton.visibility = if (address == null) View.GONE else View.VISIBLE
                    // The click is performed in code so that the button's own click handler runs
                    // as if the user had tapped it.
                    if (address != null) useLocationButton.performClick()
                }
                Unit
            }
            19 -> CartPackagingChargesFragment.updateAdapter(first as RecyclerviewLayoutBinding, second as CartPackagingChargesFragment, any as List<Nothing>)
            // The confirm haptic fires before the cart is updated, on the view captured as first.
            20 -> {
                val viewModel = second as CartViewModel
                val cart = any as ShoppingCart
                (first as View).performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                viewModel.updateCart(cart)
                Unit
            }
            // The estimate is stored before the callback runs, so the callback reads the new
            // value; kind 22 follows the same order with an app bar expander.
            21 -> {
                (first as CartViewModel).deliveryEstimate.value = any as DeliveryEstimateResponse
                (second as Function0<Unit>)()
                Unit
            }
            22 -> {
                (first as CartViewModel).deliveryEstimate.value = any as DeliveryEstimateResponse
                (second as CartAppBarExpander).invoke()
                Unit
            }
            // Reads the chosen delivery method from the result bundle; if the bundle has no method
            // under that key, nothing is done.
            23 -> (first as CheckoutDeliveryInnerGroupsAdapter).run {
                second as DeliveryGroup
                BundleCompat.getParcelable(any as Bundle, "ship_methods", DeliveryMethod::class.java)?.let {
                    val deliveryMethodId = it.id
                    val listener = CheckoutDeliveryAdapterAction(this, 2)
                    // The service is only asked when the chosen method differs from the group's current one
                    if (second.selectedDeliveryMethodId == deliveryMethodId) {
                        listener.invoke()
                    } else {
                        // The update request carries the group id and the new method id; its
                        // result handler gets the view model, the same listener, the group and the
                        // adapter's form.
                        viewModel.sendRequest(
                            PickUpAndDeliveryServiceV2.UpdateDeliveryMethod(second.groupId, deliveryMethodId),
                            LambdaDispatcher3(6, viewModel, listener, second, form),
                        )
                    }
                }
                Unit
            }
            // The bottom sheet binding is the receiver and the fragment supplies the context of
            // the extension; a null order summary is passed through as is.
            24 -> with(first as CheckoutGiftCardDetailsFragment) {
                (second as CheckoutGiftCardDetailsBottomSheetBinding).onGiftCardsUpdated(any as CheckoutOrderSummaryV2?)
            }
            25 -> CheckoutLandingFragment.onCheckoutSessionChanged(
                first as CheckoutLandingBinding,
                second as CheckoutLandingFragment,
                any as CheckoutSession,
            )
            // Forwards the fragment result bundle together with the captured view.
            26 -> CheckoutLandingFragment.handleFragmentResult(first as CheckoutLandingFragment, second as View, any as Bundle)
            // The shipping form is set before the action runs, so the action sees it.
            27 -> (first as CheckoutViewModel).apply { shippingForm.value = any as ShippingForm }.run {
                (second as AddressFragmentAction2)()
                // Returns Unit whatever the action returns.
                Unit
            }
            else -> {
                (any as PaymentForm).updateWithGiftCardResponse(first as GiftCardResponse, second as GiftCard?)
                // Returns Unit whatever the update returns; second may be null, and first must be
                // the gift card response.
                Unit
            }
        }
}
