/*
 * Drives one checkout screen that shows either a pickup form or a shipping form, chosen by a
 * boolean in the fragment's extras. The view model's pickupForm or shippingForm LiveData feeds
 * both a toolbar order summary and a RecyclerView ShippingAdapter, which is created on the first
 * non-null form and refreshed on later ones. Pickup validates the delegate name and email fields,
 * may send the delegate to the service, then opens this same fragment in shipping mode or goes to
 * payment. Shipping either reveals the shipping section when a group is not valid for checkout, or
 * goes to payment. startProgress and endProgress lock the controls while a request runs and show a
 * progress dialog only after a delay.
 */
package com.bralalin.mobile.checkout.fragment

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bralalin.mobile.R
import com.bralalin.mobile.checkout.CheckoutViewModel
import com.bralalin.mobile.checkout.adapter.ShippingAdapter
import com.bralalin.mobile.databinding.CheckoutFormBinding
import com.bralalin.mobile.databinding.CheckoutTopSummaryBinding
import com.bralalin.mobile.databinding.HeaderBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.bralalin.mobile.view.BoundViewHolder
import com.bralalin.mobile.view.setVerticalLayout
import com.bralalin.mobile.view.textOf
import com.melverix.Navigator
import com.melverix.RequestHandler
import com.melverix.dismissProgressDialog
import com.melverix.showProgressDialog
import core.bralalin.checkout.PickupAndShippingService
import core.bralalin.checkout.model.OrderPickupDelegate
import core.bralalin.checkout.model.ShippingForm
import core.bralalin.checkout.model.ShippingGroup
import core.bralalin.managedverbiage.ManagedVerbiage
import core.bralalin.search.model.Categories
import core.bralalin.utils.qubit.QubitScreenConfig
import core.bralalin.utils.updateutils.FeatureFlagName
import core.bralalin.utils.validation.ValidationFields

class PickupAndShippingFormFragment : BralalinBoundFragment<CheckoutFormBinding>(R.layout.checkout_form), MenuProvider {
    /**
     * Lazy, so the parent view model is looked up on first use rather than at construction.
     */
    val viewModel: CheckoutViewModel by lazy { parentViewModel(CheckoutViewModel::class.java) }

    // Shows the progress dialog only when a request is still running after the delay
    private val delayedPopup = Runnable { if (isProbablyShown) showProgressDialog() }
    /**
     * The screen config follows the mode, so one class reports as either the pickup or the
     * shipping screen.
     */
    override val qubitConfig: QubitScreenConfig
        get() = if (isPickup) QubitScreenConfig.CHECKOUT_PICKUP else QubitScreenConfig.CHECKOUT_SHIPPING
    override val requestingLiveDataHandler: RequestHandler
        get() = viewModel

    override fun toolbarAddOns(appBar: HeaderBinding) {
        val summaryBinding = CheckoutTopSummaryBinding.inflate(layoutInflater, appBar.contentFrame, false)
        appBar.addScrollingToolbarViews(summaryBinding)
        summaryBinding.subtotalView.visibility = View.GONE
        // The summary observes the same LiveData as the list, so both stay in step; a null form
        // passes a null summary.
        val formLiveData = if (isPickup) viewModel.pickupForm else viewModel.shippingForm
        formLiveData.observe(viewbindingLifecycleOwner) { summaryBinding.setOrderSummary(it?.orderSummary) }
    }

    /**
     * Read from the extras on every access; a missing key reads as false, so the screen falls back
     * to shipping mode.
     */
    private val isPickup get() = extras.getBoolean(PICKUP_TAG)

    override val title: CharSequence get() = getString(if (isPickup) R.string.pickup else R.string.shipping)

    /**
     * Every new binding also gets its listeners and observers wired through onBindingCreated.
     */
    override fun getBinding(view: View): CheckoutFormBinding =
        CheckoutFormBinding.bind(view).also { onBindingCreated(it) }

    private fun onBindingCreated(binding: CheckoutFormBinding) {
        binding.showPaymentSection = isPickup
        binding.viewModel = viewModel
        val recyclerView = binding.recyclerView
        // Only pickup mode wires the delegate checkbox. Only shipping mode listens for
        // single-group refresh events and the store switch.
        when (isPickup) {
            true -> {
                binding.titleText.text = ManagedVerbiage.ORDER_PICKUP_DELEGATE_HELP.text
                binding.saveCardCheckBox.setOnCheckedChangeListener { button, isChecked ->
                    binding.updateVisibilityForPickup(button, isChecked)
                }
            }
            false -> {
                viewModel.shippingGroupEvent.observe(viewbindingLifecycleOwner, this::refreshGroupItem)
                binding.dfsShippingSwitch.setOnCheckedChangeListener { _, isChecked -> onUseSelectedStoreChanged(isChecked) }
            }
        }
        recyclerView.setVerticalLayout()
        val form = if (isPickup) viewModel.pickupForm else viewModel.shippingForm
        // Each emitted form either creates the adapter or swaps its form; see
        // updateShippingAdapter.
        form.observe(viewbindingLifecycleOwner) { recyclerView.updateShippingAdapter(this, it) }
        binding.submitButton.setOnClickListener { binding.onProceedClicked(it) }
        binding.clearButton.setOnClickListener { showHelpDialog(it) }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.help, menu)
    }

    /**
     * Every menu item goes to the help category for the current mode, and the event is always
     * reported as handled.
     */
    override fun onMenuItemSelected(menuItem: MenuItem) = true.also {
        SearchService.navigateToCategory(if (isPickup) Categories.PICKUP_HELP else Categories.SHIPPING_HELP, this)
    }

    override fun onPrepareMenu(menu: Menu) {}

    override fun onMenuClosed(menu: Menu) {}

    internal fun CheckoutFormBinding.onProceedClicked(button: View) {
        if (isPickup) proceedFromPickup()
        else when (viewModel.shippingForm.value?.groups?.any { !it.isValidForCheckout }) {
            true -> showShippingSection = true
            else -> navigateToPayment()
        }
    }

    private fun navigateToPayment() {
        Navigator.startFragmentDefault(this, PaymentFragment::class.java)
    }

    override fun startProgress() {
        val binding = binding ?: return
        binding.submitButton.isEnabled = false
        binding.dfsShippingSwitch.isEnabled = false
        // After 6000 ms the runnable shows the dialog, but only if the fragment is still probably
        // shown.
        binding.root.postDelayed(delayedPopup, 6000L)
    }

    override fun endProgress() {
        val binding = binding ?: return
        binding.submitButton.isEnabled = true
        binding.dfsShippingSwitch.isEnabled = true
        dismissProgressDialog()
        // Drops any pending popup, so a dialog cannot appear after a request that ended within the
        // 6000 ms.
        binding.root.removeCallbacks(delayedPopup)
    }

    private fun continueToShipping() {
        // A missing checkout state counts as not qualified, so the flow goes straight to payment.
        val shippingQualified = viewModel.checkoutState?.shippingQualified ?: false
        when (shippingQualified) {
            // Opens a second instance of this fragment with the pickup flag false, i.e. the
            // shipping form.
            true -> startFragment(PickupAndShippingFormFragment::class.java to bundleOf(PICKUP_TAG to false), null)
            false -> navigateToPayment()
        }
    }

    internal fun onUseSelectedStoreChanged(isChecked: Boolean) {
        // The service response replaces the shipping forms through the view model, and the form
        // observers then redraw the list.
        viewModel.requestWithHandler(PickupAndShippingService.DfsUseSelectedStore(isChecked)) {
            viewModel.updateShippingForms(it)
        }
    }

    private fun CheckoutFormBinding.proceedFromPickup() {
        val nameField = ValidationFields.ORDER_PICKUP_DELEGATE_NAME
        val nameLayout = pickupDelegateName
        val emailField = ValidationFields.LOOSE_EMAIL
        val emailLayout = pickupDelegateEmail
        val checkBox = saveCardCheckBox
        // Because of &&, the email layout is validated only after the name passes.
        if (validateLayout(nameField, nameLayout) && validateLayout(emailField, emailLayout)) {
            // With the checkbox unchecked, both values are null, so the delegate carries no name
            // or email.
            val name = nameLayout.takeIf { checkBox.isChecked }?.textOf()
            val email = emailLayout.takeIf { checkBox.isChecked }?.textOf()
            // Without a loaded pickup form, validation passes but nothing happens.
            val form = viewModel.pickupForm.value ?: return
            val delegate = if (FeatureFlagName.enableOrderDelegateEmail.isEnabled()) {
                OrderPickupDelegate(name, email, form.allShipTypes)
            } else {
                OrderPickupDelegate(name, null, form.allShipTypes)
            }
            // A request is sent only when the form says the delegate changed. Continuing inside
            // the callback and returning here stops continueToShipping from running twice or
            // before the save.
            if (form.shouldUpdatePickupDelegates(delegate)) {
                viewModel.requestWithHandler(PickupAndShippingService.SetOrderPickupDelegate(delegate)) {
                    form.updateWithOrderPickupDelegate(delegate)
                    continueToShipping()
                }
                return
            }
            continueToShipping()
        }
    }

    internal fun refreshGroupItem(group: ShippingGroup) {
        val recyclerView = binding?.recyclerView ?: return
        val adapter = recyclerView.adapter as ShippingAdapter? ?: return
        val manager = recyclerView.layoutManager
        // indexOf gives -1 for an unknown group, and findViewByPosition returns null for rows off
        // screen, so only a visible matching row is refreshed.
        val itemView = manager?.findViewByPosition(adapter.form.groups.indexOf(group))
        val oldHolder = if (manager != null && itemView != null) recyclerView.findContainingViewHolder(itemView) as BoundViewHolder<out ViewDataBinding> else null
        oldHolder?.let { adapter.notifyItemChanged(it.bindingAdapterPosition) }
        // The last item is refreshed on every group event, whether or not the group row was found.
        adapter.notifyItemChanged(adapter.itemCount - 1)
    }

    override fun onPause() {
        // Cancels the delayed popup so it cannot fire while the fragment is paused.
        binding?.root?.removeCallbacks(delayedPopup)
        super.onPause()
    }

    companion object {
        internal fun CheckoutFormBinding.updateVisibilityForPickup(
            b: CompoundButton,
            isChecked: Boolean
        ) {
            // A checked box shows the name field and title, and the email field too when the flag
            // is on. The clear button shows only when the box is unchecked.
            pickupDelegateName.visibility = if (isChecked) View.VISIBLE else View.GONE
            titleText.visibility = if (isChecked) View.VISIBLE else View.GONE
            pickupDelegateEmail.visibility =
                if (isChecked && FeatureFlagName.enableOrderDelegateEmail.isEnabled()) View.VISIBLE else View.GONE
            clearButton.visibility = if (!isChecked) View.VISIBLE else View.GONE
        }

        /**
         * The view argument is not used; the dialog always shows the delegate help text.
         */
        internal fun PickupAndShippingFormFragment.showHelpDialog(it: View) {
            makeDialog(null, ManagedVerbiage.ORDER_PICKUP_DELEGATE_HELP.text).show(null)
        }

        private const val PICKUP_TAG = "isPickup"

        internal fun RecyclerView.updateShippingAdapter(view: PickupAndShippingFormFragment, form: ShippingForm?) {
            val adapter = (this.adapter as ShippingAdapter?)
            when {
                // A null form leaves the current list as it is.
                form == null -> return
                adapter == null -> {
                    setAdapter(ShippingAdapter(form, view))
                }
                else -> {
                    adapter.form = form
                    // The whole list is redrawn because the form may differ in any group.
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
