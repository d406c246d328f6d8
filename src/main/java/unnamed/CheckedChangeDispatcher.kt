/*
 * A single checked-change listener serves many screens: the integer kind fixed at construction
 * picks a branch, which casts target to the screen or binding that branch expects and applies the
 * new checked state there. Some branches change fields or text directly and then refresh a list or
 * barcode, while others pass the event to the target's own handler. A target that doesn't match
 * its kind fails the cast with ClassCastException, kind 3 always throws, and every kind outside 0
 * to 9 goes to SearchResultListFragment.
 */
package unnamed

import android.widget.CompoundButton
import androidx.lifecycle.LiveData
import com.bralalin.mobile.checkout.fragment.PickupAndShippingFormFragment
import com.bralalin.mobile.checkoutv2.fragment.AddNewCardCheckoutFragment
import com.bralalin.mobile.checkoutv2.fragment.CheckoutLandingFragment
import com.bralalin.mobile.checkoutv2.fragment.DeliveryDetailsFragment
import com.bralalin.mobile.databinding.AddCheckoutCardBinding
import com.bralalin.mobile.databinding.CheckoutFormBinding
import com.bralalin.mobile.orderpickup.OrderPickUpListActivity
import com.bralalin.mobile.orderpickup.adapters.GroupedOrderListAdapter
import com.bralalin.mobile.products.ProductAvailabilityStoreListActivity
import com.bralalin.mobile.products.StoreInventoryAdapter
import com.bralalin.mobile.search.features.search.SearchResultListFragment
import com.bralalin.mobile.wallet.features.authpurchaser.AuthorizedCardActivity
import com.bralalin.mobile.wallet.features.authpurchaser.InitializeCardInfoCallback
import com.bralalin.mobile.wallet.features.taxexempt.TaxExemptListViewModel
import com.bralalin.mobile.wallet.features.tenders.DisplayPaymentBarcodeActivity
import com.melverix.sendRequestDeferred
import core.bralalin.wallet.TendieService
import core.bralalin.wallet.model.TaxExemptCertificate

/**
 * Routes checked-state changes to the handler selected by [kind].
 */
class CheckedChangeDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean,
    ) {
        when (kind) {
            // The label flips on every toggle, so it always matches the current state.
            0 -> (target as AddCheckoutCardBinding).actionButton.text = if (isChecked) "Confirm Submit Payment" else "Continue"
            1 -> {
                val activity = target as AuthorizedCardActivity
                // Checked saves the activity's credit card as the quick tender, and unchecked
                // sends null in its place.
                val tender = TendieService.SaveQuickTender(if (isChecked) activity.creditCard else null)
                // The request is sent deferred, with RequestErrorCallback(5) for failures and
                // InitializeCardInfoCallback for the result.
                tender.sendRequestDeferred(RequestErrorCallback(5), InitializeCardInfoCallback())
            }
            2 -> (target as CheckoutLandingFragment).onToggled(buttonView, isChecked)
            // Forwarded the chip's checked change to its internal and public listeners, which are
            // private to Material components' Chip.
            3 -> throw ClassCastException("Chip's checked-change forwarding is internal to Material components")
            4 -> (target as DeliveryDetailsFragment).onStoreToggleChanged(buttonView, isChecked)
            5 -> {
                val activity = target as DisplayPaymentBarcodeActivity
                // This stays null when unchecked or when no certificate is selected, so the tax id
                // is cleared in those cases.
                var barcodeData: String? = null
                if (isChecked) {
                    // The selected certificate's value is itself a LiveData, so two levels are
                    // unwrapped to reach the certificate.
                    val certificate =
                        (
                            activity.viewModelProvider
                                .get(TaxExemptListViewModel::class.java)
                                .selectedCertificate.value as LiveData<*>
                        ).value as TaxExemptCertificate?
                    if (certificate != null) {
                        barcodeData = certificate.getBarcodeDataString()
                    }
                }
                activity.taxId = barcodeData
                // This runs after taxId is assigned so the barcode reflects the new value.
                activity.renderBarcode()
            }
            6 -> {
                val activity = target as OrderPickUpListActivity
                val viewModel = activity.pickupViewModel
                val selectedOrders = viewModel.preselectedStores
                // Clearing first means unchecking leaves no selection and re-checking does not
                // stack old entries.
                selectedOrders.clear()
                if (isChecked) {
                    val orderNumbers = viewModel.response.orders.map { it.fullPo }
                    val delegateOrderNumbers = viewModel.response.delegateOrders.map { it.fullPo }
                    // For example, orders with fullPo A and B plus delegate order C give the
                    // selection A, B, C.
                    selectedOrders.addAll(orderNumbers + delegateOrderNumbers)
                    val firstOrder = viewModel.response.orders.firstOrNull()
                    // With no orders this becomes ""; unchecking leaves it as it was.
                    viewModel.preselected = firstOrder?.storeNumber ?: ""
                }
                // If the adapter isn't a GroupedOrderListAdapter, the selection changes but the
                // list is not refreshed.
                val adapter = activity.binding.pickUpOrdersRv.adapter as? GroupedOrderListAdapter
                adapter?.notifyDataSetChanged()
            }
            7 -> (target as PickupAndShippingFormFragment).onUseSelectedStoreChanged(isChecked)
            // The with block brings the companion's extension updateVisibilityForPickup on the
            // binding into scope.
            8 -> with(PickupAndShippingFormFragment) { (target as CheckoutFormBinding).updateVisibilityForPickup(buttonView, isChecked) }
            9 -> {
                val activity = target as ProductAvailabilityStoreListActivity
                val adapter = activity.binding.storeAvailabilityList.adapter as? StoreInventoryAdapter
                // If there is no StoreInventoryAdapter, the in-stock filter is not set at all.
                if (adapter != null) {
                    adapter.inStockOnly = isChecked
                    adapter.notifyDataSetChanged()
                }
            }
            else -> SearchResultListFragment.onQueryTypeToggled(target as SearchResultListFragment, buttonView, isChecked)
        }
    }
}
