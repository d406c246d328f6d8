/*
 * Lets a user look up an order by number plus email or phone, typed in, passed through extras,
 * scanned as a barcode or picked from the saved order history list. Each of these paths ends in
 * orderLookup, either after validateAndLookupOrder checks the two text fields or after lookUpOrder
 * decides that the extras give enough to search. The scanner result comes back through the
 * scanResult launcher to onScanResult. That either fills the form or hands a number without a
 * leading letter to OrderPrefixFragment. The history list is rebuilt from the view model's orders
 * LiveData, and getBinding wires all listeners as soon as the view is bound.
 */
package com.bralalin.mobile.orders.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.bralalin.mobile.BR
import com.bralalin.mobile.R
import com.bralalin.mobile.barcode.ScannerFactory
import com.bralalin.mobile.barcode.ScannerUtils
import com.bralalin.mobile.databinding.OrderTrackerLandingLayoutBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.orders.OrderTrackerViewModel
import com.bralalin.mobile.orders.orderLookup
import com.bralalin.mobile.utils.popString
import com.bralalin.mobile.view.bindListAdapter
import com.bralalin.mobile.view.getTextLength
import com.bralalin.mobile.view.getTextValue
import com.bralalin.mobile.view.setLayoutText
import com.bralalin.mobile.view.setupRecyclerView
import core.bralalin.account.AccountManager
import core.bralalin.barcode.BarcodeTargetType
import core.bralalin.orders.OrderTrackerDatabase
import core.bralalin.orders.model.OrderHistoryItemDBO
import core.bralalin.orders.model.OrderIdentity
import core.utils.getAppContext

class OrderTrackerSearchFragment : BralalinBoundFragment<OrderTrackerLandingLayoutBinding>(R.layout.order_tracker_landing_layout) {
    val viewModel: OrderTrackerViewModel
        get() = viewModelProvider.get(OrderTrackerViewModel::class.java)

    /**
     * Searches automatically only when something can validate the order: a saved order in
     * OrderTrackerDatabase, a signed-in guest or a passed validation. Otherwise it returns and
     * leaves the filled form for the user.
     */
    private fun lookUpOrder(orderIdentifier: String, validation: String?) {
        val lastOrder = OrderTrackerDatabase.findOrder(orderIdentifier)
        if (lastOrder == null && !AccountManager.isGuestSignedIn() && validation == null) return
        // A null or empty validation falls back to the account email, and to an empty string when
        // that email is null too.
        orderLookup(this, orderIdentifier, (if (validation.isNullOrEmpty()) AccountManager.email else validation) ?: "", false)
    }

    private fun onBindingCreated(binding: OrderTrackerLandingLayoutBinding) {
        with(binding) {
            searchBar.setOnClickListener {
                validateAndLookupOrder(binding)
            }
            searchBarBarcodeButton.setOnClickListener {
                scan()
            }
            orderHistoryRv.run {
                setupRecyclerView()
                addItemDecoration(DividerItemDecoration(requireContext(), RecyclerView.VERTICAL))
            }

            viewModel.orders.observe(viewbindingLifecycleOwner) { onOrderHistoryChanged(it) }

            // Both extras are read lazily, so each is popped at most once, on its first use in the
            // when below.
            val orderNumber by lazy { extras.popString(ORDER_NUMBER) }
            val validation by lazy { extras.popString(VALIDATION) }

            when {
                validation != null && orderNumber != null -> {
                    orderNumberEditText.setLayoutText(orderNumber)
                    verificationEditText.setLayoutText(validation)
                }

                orderNumber != null -> orderNumberEditText.setLayoutText(orderNumber)
                AccountManager.isGuestSignedIn() -> verificationEditText.setLayoutText(AccountManager.email)
            }
            // Even with validation null, this still searches if the order is saved locally or a
            // guest is signed in.
            orderNumber?.let { lookUpOrder(it, validation) }
        }
    }

    fun onOrderHistoryChanged(history: Array<OrderHistoryItemDBO>?) {
        val binding = binding ?: return
        with(binding.orderHistoryRv) {
            // A fresh adapter is bound on every change, so the click handler has to be set again
            // each time.
            val adapter = bindListAdapter(history?.toList(), R.layout.order_history_item_cell, BR.orderHistoryItem)
            adapter.setItemClickHandler(this@OrderTrackerSearchFragment::onOrderHistoryItemClick)
        }
        // INVISIBLE rather than GONE keeps the title's space in the layout when the history is
        // null or empty.
        binding.historyTitle.visibility = if (!history.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onOrderHistoryItemClick(orderHistoryItemDBO: OrderIdentity, position: Int, binding: ViewDataBinding) {
        // History entries must carry a validation; requireNotNull throws IllegalArgumentException
        // when one is null.
        orderLookup(this, orderHistoryItemDBO.lookupKey, requireNotNull(orderHistoryItemDBO.validation), false)
    }

    override val title: CharSequence get() = "Order Tracker"

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created.
     */
    private val scanResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onScanResult(it) }

    internal fun onScanResult(result: ActivityResult) {
        val binding = binding ?: return
        // Cancelled scans, missing scan data and barcodes that don't make an order tracker target
        // are all dropped. Only the last of these shows a toast.
        if (result.resultCode != Activity.RESULT_OK) return
        val scanResult = ScannerUtils.getScanResult(result.data) ?: return
        val scanTarget = BarcodeTargetType.ORDER_TRACKER.createTarget(scanResult.first, scanResult.second)
        if (scanTarget == null) {
            Toast.makeText(getAppContext(), R.string.invalid_barcode_type_message, Toast.LENGTH_LONG).show()
        } else {
            scannedBarcode(scanTarget.primaryComponent, binding)
        }
    }

    private fun scannedBarcode(contents: String, binding: OrderTrackerLandingLayoutBinding) {
        with(binding) {
            // Contents must be non-empty. A leading letter marks a full order number, for example
            // "A123". It fills the order field and searches at once if verification text is
            // already there; otherwise focus moves to the verification field.
            if (contents[0].isLetter()) {
                orderNumberEditText.setLayoutText(contents)
                if (verificationEditText.getTextLength() > 0) validateAndLookupOrder(binding)
                else verificationEditText.editText?.requestFocus()

            } else {
                // Other contents go to OrderPrefixFragment with the current verification text
                // under the key "verification", not under VALIDATION.
                val verification = verificationEditText.getTextValue()

                val bundle = Bundle().apply {
                    putString(ORDER_NUMBER, contents)
                    putString("verification", verification)
                }
                startFragment(OrderPrefixFragment::class.java to bundle, null)
            }
        }
    }

    internal fun validateAndLookupOrder(binding: OrderTrackerLandingLayoutBinding) {
        with(binding) {
            val poNumber = orderNumberEditText.getTextValue()
            val emailOrPhone = verificationEditText.getTextValue()

            // Both fields are checked before anything returns, so each shows its own error at
            // once; errors on valid fields are cleared.
            var validationSuccess = true
            if (poNumber.isBlank()) {
                orderNumberEditText.error = "Order Number cannot be empty"
                validationSuccess = false
            } else {
                orderNumberEditText.error = null
            }
            if (emailOrPhone.isBlank()) {
                verificationEditText.error = "Email/Phone Number cannot be empty"
                validationSuccess = false
            } else {
                verificationEditText.error = null
            }
            if (validationSuccess) {
                hideSoftKeyboard()
                // All whitespace is stripped from the order number, so "AB 12 3" is searched as
                // "AB123"; the email or phone is passed as typed.
                orderLookup(this@OrderTrackerSearchFragment, poNumber.replace("\\s+".toRegex(), ""), emailOrPhone, false)
            }
        }
    }

    private fun openAccountOrderHistory() {
        startPresenter(AccountOrderHistoryFragment::class.java, null)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (AccountManager.isGuestSignedIn()) {
            // showSnackbar may return null, hence the safe calls.
            val snackbar = showSnackbar("Looking for your Account Orders? They are now in My Account", length = Snackbar.LENGTH_LONG)
            snackbar?.setAction("GO") { openAccountOrderHistory() }
            snackbar?.show()
        }
    }

    /**
     * Launches the scanner activity through the scanResult launcher, passing the given list of
     * integers unchanged.
     */
    fun scan() = ScannerUtils.launchScanner(this, scanResult to ScannerFactory.getScannerActivityClass(), arrayListOf(2, 256))

    override fun getBinding(view: View): OrderTrackerLandingLayoutBinding {
        val binding = OrderTrackerLandingLayoutBinding.bind(view)
        // Listeners and observers are wired before the binding is returned to the base class.
        onBindingCreated(binding)
        return binding
    }

    companion object {
        const val ORDER_NUMBER = "fullPo"
        const val VALIDATION = "validation"
    }
}
