/*
 * Shows the delivery step of checkout from a DeliveryDetailsForm taken from the arguments, and
 * redraws through update whenever a newer form arrives from a child screen, the adapter or the
 * view model. Address changes open a select-address screen when the form has addresses, otherwise
 * an add-address screen; each callback reads the replacement form under DELIVERY_KEY. The store
 * toggle asks the view model to recompute the form. The progress callbacks lock the button and
 * toggle while a request runs. On resume the screen may open address selection or a warnings
 * screen by itself.
 */
package com.bralalin.mobile.checkoutv2.fragment

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bralalin.mobile.R
import com.bralalin.mobile.checkoutv2.CheckoutViewModelV2
import com.bralalin.mobile.checkoutv2.adapter.CheckoutDeliveryGroupingsAdapter
import com.bralalin.mobile.databinding.CheckoutDeliveryDetailsBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.view.setupRecyclerView
import com.melverix.RequestHandler
import core.bralalin.account.model.AccountAddress
import core.bralalin.checkout.modelv2.CheckoutGetItType
import core.bralalin.checkout.modelv2.CheckoutSession
import core.bralalin.checkout.modelv2.DeliveryDetailsForm
import core.bralalin.checkout.modelv2.formatAddress
import core.bralalin.managedverbiage.ManagedVerbiage
import core.bralalin.store.StoreManager
import core.bralalin.utils.qubit.QubitScreenConfig
import core.utils.toSpanned
import unnamed.SwitchCallbackDispatcher
import unnamed.showToast

class DeliveryDetailsFragment: BralalinBoundFragment<CheckoutDeliveryDetailsBinding>(
    R.layout.checkout_delivery_details
) {

    companion object {
        const val DELIVERY_KEY = "delivery"

        /**
         * The address may be null and is read back only in onAddressButtonClick, as a fallback
         * when the form has no delivery address.
         */
        fun newInstance(deliveryForm: DeliveryDetailsForm, address: AccountAddress?) = DeliveryDetailsFragment().apply {
            arguments = bundleOf(
                DELIVERY_KEY to deliveryForm,
                "ADDRESS" to address
            )
        }
    }

    /**
     * Every replacement of this form is followed by update, so the view always reflects the latest
     * form.
     */
    private lateinit var deliveryForm: DeliveryDetailsForm
    private val viewModel by lazy { parentViewModel(CheckoutViewModelV2::class.java) }

    override val title: CharSequence
        get() = "Delivery - Item Overview"

    override val qubitConfig: QubitScreenConfig
        get() = QubitScreenConfig.CHECKOUT_SHIPPING

    override val requestingLiveDataHandler: RequestHandler
        get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireNotNull makes a missing or wrong-typed delivery argument throw here, so later
        // code can treat the form as set.
        deliveryForm = requireNotNull(BundleCompat.getParcelable(extras, DELIVERY_KEY, DeliveryDetailsForm::class.java))
    }

    override fun onResume() {
        super.onResume()

        val session: CheckoutSession? = viewModel.checkoutForm.value
        // Address selection takes priority: the summary card click is simulated, which runs
        // onAddressButtonClick, and the warnings screen is considered only when no selection is
        // wanted.
        if (session != null && session.shouldSelectAddress()) {
            binding?.summaryCard?.performClick()

        } else if (deliveryForm.hasFlaggedValidation() && viewModel.needsAddress() ) {
            // The condition is rechecked on every resume, so the warnings screen can appear again
            // while the form stays flagged and an address is still needed.
            CheckoutWarningsFragment.newInstance(deliveryForm).showFor(DELIVERY_KEY, ::onResumeResultReceived)
        }
    }

    override fun back() {
        // In these two cases back closes the whole activity instead of popping only this screen.
        if (deliveryForm.promptForDeliveryServices() || deliveryForm.isFinalStep()) {
            activity?.finish()
        } else {
            super.back()
        }
    }

    override fun startProgress() {
        binding?.apply {
            // Locking the button and toggle keeps a second continue or toggle change from starting
            // while a request is in progress.
            primaryButton.isEnabled = false
            deliveryToggle.isEnabled = false
        }
    }

    override fun endProgress() {
        binding?.apply {
            primaryButton.isEnabled = true
            deliveryToggle.isEnabled = true
        }
    }

    /**
     * Binds the view, wires up the listeners and fills in the current form.
     */
    override fun getBinding(view: View) = CheckoutDeliveryDetailsBinding.bind(view).also { b ->

        b.groups.setupRecyclerView()
        // The listener is attached before update runs. If update sets isChecked to a different
        // value, onStoreToggleChanged fires and asks the view model for a recomputed form.
        b.deliveryToggle.setOnCheckedChangeListener(::onStoreToggleChanged)
        b.summaryCard.setOnClickListener(::onAddressButtonClick);
        b.primaryButton.setOnClickListener(::onContinueClick)

        update(b)
    }

    /**
     * Refreshes the view from the current delivery form.
     */
    fun update(binding: CheckoutDeliveryDetailsBinding) {
        // A fresh adapter is built on every update, so the list is rebuilt from the current form
        // rather than changed in place.
        val listAdapter = CheckoutDeliveryGroupingsAdapter(this, viewModel, deliveryForm, SwitchCallbackDispatcher(16, this, binding))
        binding.groups.adapter = listAdapter

        // update the address display
        val summaryCard = binding.summaryCardBinding
        summaryCard.setOrderSummary(deliveryForm.orderSummary)
        summaryCard.executePendingBindings()
        // With no delivery address the title text becomes null.
        binding.titleText.text = deliveryForm.findDeliveryAddress()
            ?.formatAddress(true)
            ?.toSpanned()

        // setup the addon
        binding.addOnCard.isVisible = deliveryForm.storeOptionAvailable || deliveryForm.useSelectedStore
        val store = StoreManager.currentStore()
        val name: String? = store?.storeName
        val key = when (deliveryForm.useSelectedStore) {
            true -> ManagedVerbiage.CHECKOUT_USE_SELECTED_STORE
            else -> ManagedVerbiage.CHECKOUT_USE_CLOSEST_STORE
        }
        val template = key.text()

        // check for a null value
        binding.addOnTitle.text = when {
            // For example, the template "Pick up at {{store-name}}" with the store name "Main St"
            // gives "Pick up at Main St". If there is no current store or no text, the title is
            // cleared.
            name != null && template != null -> template.replace("{{store-name}}", name)
            else -> null
        }

        binding.deliveryToggle.apply {
            // set the text and set the status
            text = if (deliveryForm.useSelectedStore) "Yes" else "No"
            isChecked = deliveryForm.useSelectedStore
        }

        // hidden when every group is delivered by email
        binding.summaryCard.isGone = deliveryForm.groups.all { it.deliveryType == CheckoutGetItType.EMAIL_DELIVERY }

        // On the final step continue is hidden, and back then finishes the activity.
        binding.primaryButton.isGone = deliveryForm.isFinalStep()
    }

    /**
     * Takes the form returned by the warnings screen and updates the view.
     */
    private fun onResumeResultReceived(results: Bundle) {
        // A result without a form leaves the current form and view unchanged.
        val form = BundleCompat.getParcelable(results, DELIVERY_KEY, DeliveryDetailsForm::class.java) ?: return
        deliveryForm = form
        binding?.also(::update)
    }

    /**
     * Opens the address selection, or the add address screen when there are no addresses to select from.
     */
    private fun onAddressButtonClick(v: View) {
        if (deliveryForm.addresses.isNotEmpty()) {
            val fragment = CheckoutSelectDeliveryAddressFragment().apply {
                arguments = bundleOf(DELIVERY_KEY to deliveryForm)
            }
            // The result is registered under "selected", but the form inside it is still read
            // under DELIVERY_KEY.
            fragment.showFor("selected", ::onAddressResultReceived)

        } else {
            val address = deliveryForm.findDeliveryAddress()
                ?: BundleCompat.getParcelable(extras, "ADDRESS", AccountAddress::class.java)
            AddCheckoutAddressFragmentV2.newInstance(true, address).showFor("ADDRESS", ::onDeliveryFormSaved)
        }
    }

    /**
     * After the select address screen is closed, check the results and
     * update the form and view.
     */
    private fun onAddressResultReceived(results: Bundle) {
        val form: DeliveryDetailsForm = BundleCompat.getParcelable(results, DELIVERY_KEY, DeliveryDetailsForm::class.java) ?: return

        this.deliveryForm = form
        binding?.also(::update)
    }

    /**
     * Invoked after the user fills out the shipping address.
     * Update the form with the new address and the view.
     */
    private fun onDeliveryFormSaved(results: Bundle) {
        val form = BundleCompat.getParcelable(results, DELIVERY_KEY, DeliveryDetailsForm::class.java) ?: return
        deliveryForm = form
        binding?.also(::update)
    }

    /**
     * Invoked whenever the delivery toggle value changes.
     */
    internal fun onStoreToggleChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        // The form and view change only when the view model invokes this callback with the
        // recomputed form.
        viewModel.setDfsUseSelectedStore(isChecked) { form ->
            deliveryForm = form
            binding?.also(::update)
        }
    }

    /**
     * Goes back once every delivery service selection is made.
     */
    private fun onContinueClick(v: View) {
        if (deliveryForm.promptForDeliveryServices()) {
            showToast(1, "Please make delivery service selections")
            return
        }
        // Calling super.back skips this class's override. Since continue is hidden on the final
        // step, this pops just this screen instead of finishing the activity.
        super.back()
    }

    /**
     * Stores the form passed by the adapter and refreshes the view.
     */
    internal fun onFormUpdated(binding: CheckoutDeliveryDetailsBinding, newForm: DeliveryDetailsForm) {
        // update uses the binding passed in rather than the fragment's binding property.
        this.deliveryForm = newForm
        update(binding)
    }
}
