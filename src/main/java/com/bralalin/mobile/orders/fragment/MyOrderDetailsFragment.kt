/*
 * Shows one order, either an account order or an anonymous one, and lets the user act on it.
 * onCreate reads the order from the arguments into the view model; the title, the product details
 * request and the adapter all read it, so nothing else can work before onCreate has run. Once the
 * binding exists, the store orders go to OrderGroupAdapter and every button gets its handler.
 * Loaded product details rebind the whole list. Buy-again requests from the adapter's cells come
 * back through the view model's dialog live data and open a bottom sheet here.
 */
package com.bralalin.mobile.orders.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.annotation.LayoutRes
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.bralalin.mobile.R
import com.bralalin.mobile.account.features.SignInActivity
import com.bralalin.mobile.account.features.profile.CreateAccountActivity
import com.bralalin.mobile.databinding.MyOrderDetailsBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.orders.orderLookup
import com.bralalin.mobile.products.model.onClickAction
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bralalin.mobile.utils.downloadFile
import com.bralalin.mobile.view.applyLayoutManager
import com.melverix.sendRequestDefault
import core.bralalin.list.MyListService
import core.bralalin.managedverbiage.ManagedVerbiage
import core.bralalin.orders.AccountOrderService
import core.bralalin.orders.ReceiptService
import core.bralalin.orders.model.AccountOrderAddress
import core.bralalin.orders.model.AccountOrderResponse
import core.bralalin.orders.model.AnonymousOrderResponse
import core.bralalin.products.model.ProductActionSource
import core.utils.appContext

class MyOrderDetailsFragment : BralalinBoundFragment<MyOrderDetailsBinding>(R.layout.my_order_details) {
    /**
     * Registered as a field initializer, so it is in place before the fragment starts, as the
     * Activity Result API requires; onAccountResult gets the outcome of both the sign-in and the
     * create-account screens.
     */
    private val accountResult: ActivityResultLauncher<Intent> = registerForActivityResult(StartActivityForResult(), ::onAccountResult)

    override val title: CharSequence get() = "Order Information"
    override val subtitle: CharSequence? get() = viewModel.socList.orderId
    /**
     * Read from viewModelProvider on every access rather than stored in a field; the adapter
     * reaches the same model through its navigator.
     */
    val viewModel: MyOrderDetailsViewModel get() = viewModelProvider.get(MyOrderDetailsViewModel::class)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.apply {
            val args = extras
            // Read first so that socList can fall back to the order inside it when ORDER_DETAILS
            // is absent; if neither key yields an order, requireNotNull throws and onCreate fails.
            anonymousOrder = BundleCompat.getParcelable(args, ANONYMOUS_ORDER_DETAILS, AnonymousOrderResponse::class.java)
            // Falls back to the order carried inside an anonymous order response
            socList = requireNotNull(
                BundleCompat.getParcelable(args, ORDER_DETAILS, AccountOrderResponse::class.java)
                    ?: anonymousOrder?.orderDetailDTO
            )
        }
    }

    override fun onDestroyView() {
        binding?.apply {
            // The adapter holds this fragment as its navigator, so it is detached from the list
            // before the view goes.
            storeOrders.adapter = null
        }
        super.onDestroyView()
    }

    override fun getBinding(view: View) = MyOrderDetailsBinding.bind(view).also { it.onBindingCreated() }

    private fun MyOrderDetailsBinding.onBindingCreated() {
        viewModel = this@MyOrderDetailsFragment.viewModel
        storeOrders.apply {
            applyLayoutManager()
            adapter = OrderGroupAdapter(this@MyOrderDetailsFragment.viewModel.socList.flattenedStoreOrders, this@MyOrderDetailsFragment)
        }
        statusText.text = ManagedVerbiage.ORDER_DETAILS_ACCOUNT_WORDING.value
        reorderButton.apply {
            text = ManagedVerbiage.CHECKOUT_BUY_IT_AGAIN_BUTTON.value
            setOnClickListener(::onBuyItAgainClick)
        }
        // Touching productDetailsLive.value creates the live data that reads socList and requests
        // the details. Observing with the view's lifecycle drops the observer when the view is
        // destroyed.
        this@MyOrderDetailsFragment.viewModel.productDetailsLive.value.observe(viewbindingLifecycleOwner) { onProductsChanged(this, it) }
        // A null value means there is no pending sheet and is ignored.
        this@MyOrderDetailsFragment.viewModel.dialog.observe(viewbindingLifecycleOwner) { sheet ->
            sheet?.let { (data, layoutId) -> showBuySheet(data, layoutId) }
        }
        trackOrderButton.setOnClickListener(::onTrackOrderClick)
        addToAccountButton.setOnClickListener(::onAddToAccountClick)
        invoiceButton.setOnClickListener(::onInvoiceClick)
        receiptButton.setOnClickListener(::onReceiptClick)
        resendEmailButton.setOnClickListener(::onResendConfirmationClick)
    }

    /** Shows the buy-again sheet [layoutId]: the product's name and a button that adds one to the cart. */
    private fun showBuySheet(data: ProductBuyData, @LayoutRes layoutId: Int) {
        // Cleared first because LiveData hands its last value to each new observer, so a recreated
        // view would otherwise show the same sheet again.
        viewModel.dialog.value = null
        // No sheet when the details haven't loaded or lack this item; an item id of "" from the
        // adapter always ends here.
        val product = viewModel.productDetailsLive.value.value?.get(data.itemId) ?: return
        BottomSheetDialog(requireContext()).apply {
            setContentView(layoutId)
            findViewById<TextView>(R.id.product_buy_name)?.text = product.title
            findViewById<Button>(R.id.product_buy_add_button)?.apply {
                // The adapter always sends inCart = false, so the button starts enabled.
                isEnabled = !data.inCart
                setOnClickListener {
                    // Adds a quantity of 1, tagged as coming from a list.
                    product.onClickAction(it, ProductActionSource.LIST, this@MyOrderDetailsFragment, viewModel, 1)
                    dismiss()
                }
            }
        }.show()
    }

    private fun onResendConfirmationClick(@Suppress("unused") view: View) {
        AccountOrderService.ResendOrderConfirmation(viewModel.socList.orderId).sendRequestDefault { onEmailSent(it) }
    }

    internal fun onAccountResult(it: ActivityResult) {
        // A cancelled or failed sign-in or account creation leaves the order unlinked.
        if (it.resultCode != Activity.RESULT_OK) return
        viewModel.requestWithHandler(AccountOrderService.LinkOrderToAccount(viewModel.socList)) { }
    }

    private fun onBuyItAgainClick(view: View) {
        // The button hides only once the list exists, so a failed request leaves it usable; the
        // user is then taken to the new list in the lists tab.
        viewModel.requestWithHandler(MyListService.CreateBuyItAgainList(viewModel.socList.orderId)) { list ->
            hide(view)
            MyOrderDetailsViewModel.navigateToMyList(this, list)
        }
    }

    private fun onInvoiceClick(@Suppress("unused") view: View) {
        // The two parts of the pair go to downloadFile unchanged, with the rebate receipt file
        // name between them.
        val invoiceDownload = AccountOrderService.getRebateReceiptDownload(viewModel.socList)
        downloadFile(invoiceDownload.first, viewModel.socList.rebateReceiptFileName, invoiceDownload.second)
    }

    private fun onTrackOrderClick(@Suppress("unused") view: View) {
        with(viewModel.socList) {
            // With exactly one store order the lookup uses that store order's purchase order
            // number; otherwise orderId here is the whole order's id. Without an e-mail no lookup
            // happens in either case.
            if (storeOrders.size == 1) {
                val orderId = storeOrders.first().purchaseOrderNumber
                email?.let { orderLookup(this@MyOrderDetailsFragment, orderId, it, false) }
            } else {
                email?.let { orderLookup(this@MyOrderDetailsFragment, orderId, it, false) }
            }
        }
    }

    private fun onReceiptClick(@Suppress("unused") view: View) {
        // A null download ends the click without any effect.
        val receiptDownload = ReceiptService.getReceiptDownload(viewModel.socList) ?: return
        downloadFile(receiptDownload.first, viewModel.socList.receiptFileName, receiptDownload.second)
    }

    private fun onAddToAccountClick(@Suppress("unused") view: View) {
        // Only an anonymous order whose e-mail is already registered leads to sign-in; an account
        // order has no anonymousOrder and goes to account creation.
        if (viewModel.anonymousOrder?.emailRegistered == true) {
            launchForResult(accountResult to SignInActivity::class.java) { buildSignInIntent(it) }
            return
        }
        // May be null, in which case both name extras are sent as null.
        val address = viewModel.socList.billingAddress
        launchForResult(accountResult to CreateAccountActivity::class.java) { putAddressExtras(address, it) }
    }

    /**
     * Pre-fills the order's e-mail and locks the field so the account matches the order.
     */
    internal fun buildSignInIntent(it: Intent): Intent =
                it.putExtra("email", viewModel.socList.email).putExtra("lockEmailField", true)

    internal fun putAddressExtras(address: AccountOrderAddress?, it: Intent): Intent =
            it.putExtra("email", viewModel.socList.email).putExtra("first_name", address?.firstName)
                .putExtra("last_name", address?.lastName)
                .putExtra("lockEmailField", true)

    companion object {
        const val ORDER_DETAILS = "order details"
        const val ANONYMOUS_ORDER_DETAILS = "anon order details"

        // Builds arguments for account orders only; anonymous orders need ANONYMOUS_ORDER_DETAILS
        // instead.
        fun buildArguments(order: AccountOrderResponse) = MyOrderDetailsFragment::class.java to bundleOf(ORDER_DETAILS to order)

        @JvmStatic
        fun onProductsChanged(binding: MyOrderDetailsBinding, @Suppress("unused") products: Map<*, *>?) = with(binding) {
            // Rebinding every group makes each one build a fresh products adapter, which reads the
            // newly loaded details.
            val adapter = storeOrders.adapter ?: return@with
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
        }

        @JvmStatic
        fun onEmailSent(@Suppress("unused") result: Unit?) {
            // Uses the application context, so the toast still shows if the fragment has been
            // detached when the reply arrives.
            Toast.makeText(appContext, "Email Sent", Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun hide(view: View) {
            view.visibility = View.GONE
        }
    }
}
