/*
 * Lets the user keep, change, edit or add the delivery address of the DeliveryDetailsForm passed
 * in the extras under "delivery". The addresses are shown as a radio group, and a button row
 * follows whichever radio is checked. The form is read in onCreate before getBinding uses it, and
 * it is replaced whenever the view model returns an updated form after an edit. Results go to the
 * back-stack fragment manager under SELECTED_KEY, either as a bundle holding the new form under
 * "delivery" or as the add-address screen's bundle forwarded as is.
 */
package com.bralalin.mobile.checkoutv2.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import com.bralalin.mobile.R
import com.bralalin.mobile.checkoutv2.CheckoutViewModelV2
import com.bralalin.mobile.databinding.CheckoutSelectDeliveryAddressBinding
import com.bralalin.mobile.databinding.CheckoutSelectedDeliveryAddressButtonsBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.view.populateRadioGroup
import core.bralalin.account.model.AccountAddress
import core.bralalin.checkout.modelv2.DeliveryDetailsForm

class CheckoutSelectDeliveryAddressFragment : BralalinBoundFragment<CheckoutSelectDeliveryAddressBinding>(R.layout.checkout_select_delivery_address) {
    /**
     * Listeners read this property when they run, so after an edit they see the replaced form
     * rather than the one present at binding time.
     */
    lateinit var delivery: DeliveryDetailsForm
    private val viewModel: CheckoutViewModelV2 by lazy { parentViewModel(CheckoutViewModelV2::class.java) }

    override val title: CharSequence
        get() = "Select Delivery Address"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        delivery = BundleCompat.getParcelable(extras, "delivery", DeliveryDetailsForm::class.java) ?: throw IllegalArgumentException("Required value was null.")
    }

    override fun getBinding(view: View): CheckoutSelectDeliveryAddressBinding = CheckoutSelectDeliveryAddressBinding.bind(view).apply {
        // Inflated once and left unattached; the checked-change listener inserts it into the radio
        // group.
        val selectedRadioGroupBinding = CheckoutSelectedDeliveryAddressButtonsBinding.inflate(layoutInflater, addresses, false)
        selectedRadioGroupBinding.secondaryButton.setOnClickListener {
            // Matches the checked radio's tag against address ids; first throws if no address
            // matches.
            val selectedAddress = delivery.addresses.first { addresses.getCheckedTag() == it.addressId }
            // The second argument is true only when the form holds exactly one address.
            AddressManualEntryFragment.newInstance(selectedAddress, delivery.addresses.size == 1).showFor("address") {
                val address = BundleCompat.getParcelable(it, "address", AccountAddress::class.java)
                address?.let { newAddress ->
                    val manager = backStackFragmentManager
                    viewModel.updateDeliveryAddress(newAddress) { newForm ->
                        delivery = newForm
                        // If the view is gone when the new form arrives, the form is still stored,
                        // but the rebuild and the result are skipped.
                        val currentBinding = this@CheckoutSelectDeliveryAddressFragment.binding ?: return@updateDeliveryAddress
                        update(currentBinding, newAddress.addressId)
                        manager.setFragmentResult(SELECTED_KEY, bundleOf("delivery" to newForm))
                    }
                }
            }
        }

        selectedRadioGroupBinding.primaryButton.setOnClickListener {
            val selectedAddress = delivery.addresses.first { addresses.getCheckedTag() == it.addressId }
            // Confirming the current delivery address posts no result and just goes back.
            if (selectedAddress.addressId != delivery.deliveryAddressId) {
                val manager = backStackFragmentManager
                // An address without an id ends the click without going back.
                val addressId = selectedAddress.addressId ?: return@setOnClickListener
                viewModel.selectDeliveryAddress(addressId) { newForm ->
                    manager.setFragmentResult(SELECTED_KEY, bundleOf("delivery" to newForm))
                    back()
                }
            } else {
                back()
            }
        }

        // Moves the button row right below the checked address
        addresses.setOnCheckedChangeListener { radioGroup, checkedId ->
            radioGroup.removeView(selectedRadioGroupBinding.root)
            // The index is taken after the row is removed, so it counts only radios and indexes
            // delivery.addresses. For example, with three addresses and the third checked, the
            // index is 2 and the row is reinserted at 3.
            val checkedChildIndex = radioGroup.indexOfChild(radioGroup.findViewById<View>(checkedId))
            radioGroup.addView(selectedRadioGroupBinding.root, checkedChildIndex + 1)
            // Addresses with a registryId hide the edit button.
            selectedRadioGroupBinding.secondaryButton.isGone = delivery.addresses[checkedChildIndex].registryId != null
        }
        // indexOfFirst in update gives -1 when no address has the current delivery id.
        update(this, delivery.deliveryAddressId)

        button.setOnClickListener(::onAddNewAddressClicked)
    }

    internal fun onAddNewAddressClicked(view: View) {
            AddCheckoutAddressFragmentV2.newInstance(true).showFor("ADDRESS", ::onDeliveryAddressResult)
    }

    internal fun onDeliveryAddressResult(newBundle: Bundle?) {
                // A null result becomes an empty bundle, so a result is always posted before going
                // back.
                backStackFragmentManager.setFragmentResult(SELECTED_KEY, newBundle ?: Bundle.EMPTY)
                back()
    }

    fun update(binding: CheckoutSelectDeliveryAddressBinding, selectedId: String?) {
        // cell layout resource and its binding variable id
        populateRadioGroup(binding.addresses, delivery.addresses, R.layout.checkout_select_delivery_address_radio_cell, 4, delivery.addresses.indexOfFirst { it.addressId == selectedId })
    }

    companion object {
        const val SELECTED_KEY: String = "selected"
    }
}
