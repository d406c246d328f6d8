/*
 * Dispatches one click listener type to many screen-specific click actions, chosen by an integer
 * kind fixed at construction. The untyped target and argument are cast to whatever that kind
 * expects, so the creator of a router must pair each kind with the right two objects. Most kinds
 * hand off to a method on a fragment, adapter, activity or view model. A few do the work here
 * instead: toggling pickup-order selection, removing a saved line from a list, starting video
 * playback and building a rebate request. The router holds no state of its own beyond its three
 * fields.
 */
package unnamed

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.bralalin.mobile.HomeFragment
import com.bralalin.mobile.cart.adapter.SavedForLaterAdapter
import com.bralalin.mobile.cart.adapter.SavedForLaterRearrangeAdapter
import com.bralalin.mobile.cart.fragment.MapProductPreviewFragment
import com.bralalin.mobile.checkout.fragment.PickupAndShippingFormFragment
import com.bralalin.mobile.checkoutv2.fragment.OrderConfirmationFragmentV2
import com.bralalin.mobile.databinding.CheckoutFormBinding
import com.bralalin.mobile.databinding.GiftRegistryResultBinding
import com.bralalin.mobile.databinding.OrderConfirmationBinding
import com.bralalin.mobile.databinding.OrderEnterPrefixLayoutBinding
import com.bralalin.mobile.databinding.OrderTrackerLandingLayoutBinding
import com.bralalin.mobile.databinding.PersonFormBinding
import com.bralalin.mobile.databinding.ReceiptLookupBinding
import com.bralalin.mobile.databinding.ReceiptProductCellBinding
import com.bralalin.mobile.databinding.SearchFilterListBinding
import com.bralalin.mobile.databinding.SearchTypeaAheadCellBinding
import com.bralalin.mobile.databinding.StoreDetailsBinding
import com.bralalin.mobile.forms.features.getAddressLine2
import com.bralalin.mobile.forms.features.getSelectedStateCode
import com.bralalin.mobile.forms.features.isFormValid
import com.bralalin.mobile.forms.features.rebates.RebateFormActivity
import com.bralalin.mobile.giftregistry.features.search.RegistryResultListFragment
import com.bralalin.mobile.mylists.features.manage.MyListFragment
import com.bralalin.mobile.orderpickup.adapters.OrderListAdapter
import com.bralalin.mobile.orders.OrderTrackerProductsAdapter
import com.bralalin.mobile.orders.fragment.MyOrderDetailsViewModel
import com.bralalin.mobile.orders.fragment.OrderGroupAdapter
import com.bralalin.mobile.orders.fragment.OrderPrefixFragment
import com.bralalin.mobile.orders.fragment.OrderTrackerSearchFragment
import com.bralalin.mobile.orders.fragment.ShippingDetailsFragment
import com.bralalin.mobile.orders.fragment.SpecialOrderContractFragment
import com.bralalin.mobile.products.ImageVariationPreviewAdapter
import com.bralalin.mobile.products.ProductDetailsFragment
import com.bralalin.mobile.products.model.onClickAction
import com.bralalin.mobile.receipts.ReceiptLookupFragment
import com.bralalin.mobile.receipts.ReceiptProductAdapter
import com.bralalin.mobile.search.features.SelectFilterFragment
import com.bralalin.mobile.search.features.typeahead.SearchEntryActivity
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.store.features.details.SimpleDepartmentListAdapter
import com.bralalin.mobile.store.features.details.StoreDetailsFragment
import com.bralalin.mobile.store.features.details.StoreFeaturesGridAdapter
import com.bralalin.mobile.utils.downloadFile
import com.bralalin.mobile.videoplayer.PlayerActivity
import com.bralalin.mobile.videoplayer.argument.PlayerParams
import com.bralalin.mobile.videoplayer.argument.VideoSubtitle
import com.bralalin.mobile.view.textOf
import com.melverix.Presenter
import com.melverix.dialPhoneNumber
import com.melverix.sendRequestDefault
import core.bralalin.cart.SavedForLaterService
import core.bralalin.cart.model.CartItemIdentifier
import core.bralalin.cart.model.SavedForLaterLine
import core.bralalin.contactus.ContactService
import core.bralalin.list.model.MyList
import core.bralalin.orders.AccountOrderService
import core.bralalin.orders.OrderTrackerService
import core.bralalin.orders.model.OrderStatus
import core.bralalin.orders.model.PickUpOrder
import core.bralalin.orders.model.TrackingDetail
import core.bralalin.products.model.ProductActionSource
import core.bralalin.products.model.ProductDetails
import core.bralalin.products.model.VariationValue
import core.bralalin.store.model.Department
import core.bralalin.store.model.StoreDetails
import core.bralalin.store.model.StoreFeature

/**
 * Click listener whose kind selects the branch in onClick, and whose target and argument carry
 * that branch's inputs. The casts happen only when the view is clicked, so a wrong pairing of kind
 * and objects shows up as a ClassCastException at click time, not at construction.
 */
class ClickRouter(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Each branch casts target and argument for its own kind; kind values 0 to 28 have
        // explicit branches and every other value falls through to the store-feature branch at the
        // end.
        when (kind) {
            // The store's full hours in a dialog.
            0 -> (target as HomeFragment).makeDialog(null, (argument as Pair<String, StoreFeature>).first).show(null)

            1 -> (target as ImageVariationPreviewAdapter).onValueSelected(
                argument as VariationValue
            )

            2 -> MapProductPreviewFragment.onUndoClick(
                target as MapProductPreviewFragment,
                argument as CartItemIdentifier,
                view
            )

            3 -> (argument as MyListFragment).onAddClicked(
                target as TextInputLayout
            )

            4 -> MyOrderDetailsViewModel.navigateToMyList(
                target as Presenter,
                argument as MyList
            )

            5 -> (target as OrderConfirmationFragmentV2).onPasswordSubmitClick(argument as OrderConfirmationBinding, view)

            // Asks the server to resend the e-gift card emails for one store order, identified by
            // the order id held in the adapter's navigator view model and that store order's
            // purchase order number; the result is handed to a MultiLambdaRouter built with 19.
            6 -> {
                val adapter = target as OrderGroupAdapter
                val storeOrder = argument as OrderGroupAdapter.OrderProductsAdapter
                sendRequestDefault(
                    AccountOrderService.ResendEgiftCardEmails(
                        adapter.navigator.viewModel.socList.orderId,
                        storeOrder.storeOrder.purchaseOrderNumber
                    ),
                    MultiLambdaRouter(19)
                )
            }

            7 -> {
                // The details may be null, in which case the click does nothing.
                val details = target as ProductDetails?
                val adapter = argument as OrderGroupAdapter
                if (details != null) {
                    val fragment = adapter.navigator
                    details.onClickAction(view, ProductActionSource.PRODUCT_DETAILS, fragment, fragment.viewModel, 1)
                }
            }

            // Toggles one pickup order in the view model's preselected set and keeps the adapter's
            // checked handler and preselected store in step with it.
            8 -> {
                val adapter = target as OrderListAdapter
                val order = argument as PickUpOrder
                val viewModel = adapter.viewModel
                val onSelectionChanged = adapter.checkedHandler
                // The handler is told true before the toggle whenever the set starts out empty,
                // and false after the toggle whenever it ends up empty. For example, from an empty
                // set a click on order A calls the handler with true, adds A and records the
                // store; a second click on A removes it, clears the store and calls the handler
                // with false.
                if (viewModel.preselectedStores.isEmpty()) {
                    onSelectionChanged(true)
                }
                val fullPo = order.fullPo
                val store = adapter.store
                val selectedOrders = viewModel.preselectedStores
                // Toggle the order; the store is cleared once nothing is selected
                if (selectedOrders.contains(fullPo)) {
                    selectedOrders.remove(fullPo)
                    if (selectedOrders.isEmpty()) {
                        viewModel.preselected = null
                    }
                } else {
                    viewModel.preselected = store
                    selectedOrders.add(fullPo)
                }
                if (selectedOrders.isEmpty()) {
                    onSelectionChanged(false)
                }
            }

            9 -> (argument as OrderPrefixFragment).onSubmitClick(
                target as OrderEnterPrefixLayoutBinding
            )

            10 -> {
                // The pair's first element is not read; only the second, a nullable product,
                // drives the click.
                val pair = argument as Pair<*, *>
                val adapter = target as OrderTrackerProductsAdapter
                val product = pair.second as ProductDetails?
                if (product != null) {
                    product.onClickAction(view, ProductActionSource.PRODUCT_DETAILS, adapter.presenter, null, 1)
                }
            }

            11 -> (target as OrderTrackerSearchFragment).validateAndLookupOrder(
                argument as OrderTrackerLandingLayoutBinding
            )

            // onProceedClicked is called on the binding inside the fragment's scope, so it
            // resolves as an extension declared within PickupAndShippingFormFragment.
            12 -> with(target as PickupAndShippingFormFragment) {
                (argument as CheckoutFormBinding).onProceedClicked(view)
            }

            13 -> ProductDetailsFragment.onFinancingClicked(
                target as ProductDetails?,
                argument as ProductDetailsFragment,
                view
            )

            14 -> {
                // The subtitle URL comes from the video URL by replacing every ".mp4" with ".srt",
                // so "clip.mp4" gets the subtitle "clip.srt"; a URL without ".mp4" yields a
                // subtitle URL equal to the video URL.
                val videoUrl = target as String
                val param = PlayerParams(videoUrl, listOf(VideoSubtitle(url = videoUrl.replace(".mp4", ".srt"))))
                (argument as FragmentActivity).startActivity(Intent(argument, PlayerActivity::class.java).putExtra("playerParamsExtra",param))
            }

            15 -> {
                val activity = target as RebateFormActivity
                val form = argument as PersonFormBinding
                // Validity is checked on the activity's own person form, while the field values
                // are read from the form passed as argument; nothing is requested if validation
                // fails.
                if (activity.rebateBinding.personForm.isFormValid()) {
                    val address = form.addressForm
                    val request = ContactService.getRebateFormRequest(
                        address.firstName.textOf(),
                        address.lastName.textOf(),
                        address.addressLine1.textOf(),
                        address.getAddressLine2() ?: "",
                        address.city.textOf(),
                        address.zipCode.textOf(),
                        requireNotNull(address.getSelectedStateCode()),
                        form.contactEmail.textOf()
                    )
                    // Both parts of the request pair go to downloadFile, which saves the result
                    // under a fixed file name.
                    activity.downloadFile(request.first, "Example Rebate.pdf", request.second)
                }
            }

            16 -> {
                val binding = argument as ReceiptLookupBinding
                (target as ReceiptLookupFragment).onSubmitClick(binding, view)
            }

            // Here the binding is the target and the adapter is the argument, the reverse of the
            // order used by most other kinds.
            17 -> {
                val binding = target as ReceiptProductCellBinding
                val adapter = argument as ReceiptProductAdapter
                val product = binding.productDetails
                // Cells bound without product details ignore the click.
                if (product != null) {
                    val fragment = adapter.presenter
                    product.onClickAction(view, ProductActionSource.PRODUCT_DETAILS, fragment, fragment.viewModel, 1)
                }
            }

            18 -> (target as RegistryResultListFragment).onClickFindButton(
                argument as GiftRegistryResultBinding
            )

            19 -> {
                // Moves a saved-for-later line into the cart and lets the view model's updateCart
                // handle the response.
                val adapter = target as SavedForLaterAdapter
                val line = argument as SavedForLaterLine
                val viewModel = adapter.viewModel
                viewModel.sendRequest(
                    SavedForLaterService.MoveSavedForLaterItemsToCart(line),
                    viewModel::updateCart
                )
            }

            // Removes the line from the adapter's displayed list only, with no server request.
            20 -> {
                val adapter = target as SavedForLaterRearrangeAdapter
                val line = argument as SavedForLaterLine
                val differ = adapter.differ
                // A fresh mutable copy is submitted because the differ's current list cannot be
                // changed in place. List.remove drops only the first equal element, and if the
                // line is missing the copy is still submitted unchanged.
                val list = differ.currentList.toMutableList()
                list.remove(line)
                differ.submitList(list, null)
            }

            // Copies the tapped type-ahead cell's refinement text into the search field.
            21 -> {
                (target as SearchEntryActivity).headerBinding.searchInput.setText(
                    (argument as SearchTypeaAheadCellBinding).item?.refinementText
                )
            }

            22 -> SelectFilterFragment.onApplyClick(
                target as SelectFilterFragment,
                argument as SearchFilterListBinding,
                view
            )

            // Opens the tracking detail's URL through the fragment's viewActionIntent, passing
            // true.
            23 -> (target as ShippingDetailsFragment).viewActionIntent(
                (argument as TrackingDetail).trackingUrl,
                true
            )

            // Departments without a phone number ignore the click; otherwise the adapter's
            // navigator dials the number.
            24 -> {
                (target as SimpleDepartmentListAdapter).let { adapter ->
                    (argument as Department).phoneNumber?.let(adapter.navigator::dialPhoneNumber)
                }
            }

            // The wrapped listener runs first and the snackbar is dismissed afterwards, so that
            // action always sees the snackbar still showing.
            25 -> {
                val snackbar = target as Snackbar
                (argument as View.OnClickListener).onClick(view)
                snackbar.dismiss()
            }

            26 -> (target as SpecialOrderContractFragment).let { fragment ->
                (argument as OrderStatus).apply {
                    // The lookup is sent only if the fragment's extras hold a "verification"
                    // string. That value is combined with the order status's orderNumber, which is
                    // in scope through apply, and is also passed on to the DispatchingLambda built
                    // with 13.
                    fragment.extras.getString("verification")?.let { value ->
                        sendRequestDefault(
                            OrderTrackerService.OrderLookup(orderNumber, value),
                            DispatchingLambda(13, fragment, value)
                        )
                    }

                }
            }

            27 -> (target as StoreDetailsFragment).makeMyStore(argument as StoreDetailsBinding)

            // The call is skipped when the store has no display phone.
            28 -> (argument as StoreDetails).displayPhone?.let { (target as StoreDetailsFragment).call(it) }

            else -> {
                // Fallback for any kind without its own branch: the target must be a StoreFeature
                // and the argument its grid adapter, and the feature's link is handed to
                // SearchService.navigateToLink.
                val feature = target as StoreFeature
                val adapter = argument as StoreFeaturesGridAdapter
                SearchService.navigateToLink(adapter.navigator, feature.link!!)
            }
        }
    }

    /**
     * Convenience constructor that always builds a kind 10 router, taking its two values in the
     * reverse order of the primary constructor.
     */
    constructor(
        argument: Pair<*, *>,
        target: OrderTrackerProductsAdapter
    ) : this(kind = 10, target = target, argument = argument)
}
