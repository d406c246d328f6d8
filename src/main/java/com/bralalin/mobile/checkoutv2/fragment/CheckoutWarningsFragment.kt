/*
 * Shows pickup and delivery validation warnings and uses the resolved page type to let the user
 * continue, fix the address, or leave checkout. The delivery form from the arguments is read in
 * onCreate before validationPage is first built, so onCreate must run before validationPage or
 * back() is touched. Changing the address opens the address picker and feeds the returned form
 * through update. Update either re-renders the page or, once the type is CLOSE, posts the form as
 * a result and goes back.
 */
package com.bralalin.mobile.checkoutv2.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.bralalin.mobile.BR
import com.bralalin.mobile.R
import com.bralalin.mobile.checkoutv2.CheckoutViewModelV2
import com.bralalin.mobile.databinding.CheckoutWarningsBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.view.bindListAdapter
import core.bralalin.checkout.modelv2.DeliveryDetailsForm
import core.bralalin.checkout.modelv2.ValidationPageDisplay
import core.bralalin.checkout.modelv2.ValidationPageType

class CheckoutWarningsFragment : BralalinBoundFragment<CheckoutWarningsBinding>(R.layout.checkout_warnings) {

    private val viewModel: CheckoutViewModelV2 by lazy { parentViewModel(CheckoutViewModelV2::class.java) }
    var deliveryDetailsForm: DeliveryDetailsForm? = null
    /**
     * Built once, on first access, from the current checkout pickup data and whichever delivery
     * form is stored at that moment. Later forms only replace its delivery groups and add to its
     * invalid fields.
     */
    val validationPage: ValidationPageDisplay by lazy {
        ValidationPageDisplay(viewModel.checkoutForm.value?.pickUp, deliveryDetailsForm)
    }

    override val title: CharSequence
        get() = "Restricted Items"

    override fun back() {
        // Only CLOSE and NON_BLOCKING return to the previous screen, and they first record the
        // invalid address ids as excluded. Every other page type finishes the whole activity.
        if (validationPage.resolvePageType() == ValidationPageType.CLOSE || validationPage.resolvePageType() == ValidationPageType.NON_BLOCKING) {
            viewModel.excludedAddressIds += validationPage.invalidFields
            return super.back()
        }
        activity?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deliveryDetailsForm = BundleCompat.getParcelable(extras, FORM_KEY, DeliveryDetailsForm::class.java)
    }

    override fun getBinding(view: View): CheckoutWarningsBinding {
        return CheckoutWarningsBinding.bind(view).apply {
            update(this, validationPage)
            closeButton.setOnClickListener { back() }
            changeAddressButton.setOnClickListener {
                val form = requireNotNull(this@CheckoutWarningsFragment.deliveryDetailsForm)
                val addressFragment = CheckoutSelectDeliveryAddressFragment()
                addressFragment.arguments = bundleOf(FORM_KEY to form)
                addressFragment.showFor("selected") { result ->
                    val addressId = result.getString("selected")
                    // With an address id, the view model selects that address and hands back the
                    // resulting form. Without one, a form stored under FORM_KEY in the result is
                    // used instead.
                    if (addressId != null) {
                        viewModel.selectDeliveryAddress(addressId) {
                            // The view may be gone by the time the callback runs, so a null
                            // binding skips the update.
                            val currentBinding = binding ?: return@selectDeliveryAddress
                            update(currentBinding, it)
                        }
                    } else {
                        val currentBinding = binding ?: return@showFor
                        val updatedForm = BundleCompat.getParcelable(result, FORM_KEY, DeliveryDetailsForm::class.java) ?: return@showFor
                        update(currentBinding, updatedForm)
                    }
                }
            }
        }
    }

    private fun update(binding: CheckoutWarningsBinding, deliveryDetailsForm: DeliveryDetailsForm) {
        this.deliveryDetailsForm = deliveryDetailsForm
        validationPage.deliveryGroups = deliveryDetailsForm.groupValidationsByMessages()
        // The form's address id is appended on every update, so addresses rejected during repeated
        // changes all reach excludedAddressIds on back().
        validationPage.invalidFields += deliveryDetailsForm.deliveryAddressId
        update(binding, validationPage)
    }

    private fun update(binding: CheckoutWarningsBinding, validationPageDisplay: ValidationPageDisplay) {
        val pageType = validationPageDisplay.resolvePageType()
        if (pageType == ValidationPageType.CLOSE) {
            // The result is posted before back(), which for CLOSE also adds invalidFields to
            // excludedAddressIds. This can already happen during the first bind.
            backStackFragmentManager.setFragmentResult(FORM_KEY, bundleOf(FORM_KEY to deliveryDetailsForm))
            return back()
        }
        binding.warningProducts.bindListAdapter(validationPage.pickUpGroups + validationPage.deliveryGroups, R.layout.checkout_product_validation_card, BR.fulfillmentGroup, 1)
        binding.changeAddressButton.visibility = if (pageType == ValidationPageType.BLOCKING_ADDRESS_FIX) View.VISIBLE else View.GONE
        binding.closeButton.text = if (pageType == ValidationPageType.NON_BLOCKING) "Continue" else "Back to Cart"
    }

    companion object {
        fun newInstance(changeAddressForm: DeliveryDetailsForm?): CheckoutWarningsFragment {
            return CheckoutWarningsFragment().apply {
                arguments = bundleOf(FORM_KEY to changeAddressForm)
            }
        }

        private const val FORM_KEY = "delivery"
    }
}
