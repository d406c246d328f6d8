/*
 * Runs the checkout screen where a delivery or billing address is entered; the IS_DELIVERY extra
 * picks the mode. On binding, the form is filled from the current or account data, and place
 * autocomplete writes picked results into `address`. Save validates the fields, copies them onto
 * `address`, then either sends it through the view model as delivery details or returns it under
 * ADDED_ADDRESS before going back. Edit completes the address, building one from the typed line if
 * none was picked, and opens manual entry, whose result refills the form and saves again.
 */
package com.bralalin.mobile.checkoutv2.fragment

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.bralalin.mobile.R
import com.bralalin.mobile.checkoutv2.CheckoutViewModelV2
import com.bralalin.mobile.databinding.CheckoutAutoFillAddressBinding
import com.bralalin.mobile.fragment.BralalinBoundFragment
import com.bralalin.mobile.utils.initializePlaces
import com.bralalin.mobile.utils.listener.PhoneFormatListener
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.bralalin.mobile.view.textLength
import com.bralalin.mobile.view.textOf
import com.bralalin.mobile.view.setTextValue
import com.bralalin.mobile.view.showKeyboard
import com.melverix.RequestHandler
import com.melverix.sendRequestDefault
import core.bralalin.account.AccountManager
import core.bralalin.account.AccountService
import core.bralalin.account.model.AccountAddress
import core.bralalin.checkout.modelv2.CheckoutAccountType
import core.bralalin.checkout.modelv2.DeliveryDetailsForm
import core.bralalin.utils.validation.ValidationFields
import core.utils.formatPhone
import core.utils.getAppContext

class AddCheckoutAddressFragmentV2 :
  BralalinBoundFragment<CheckoutAutoFillAddressBinding>(com.bralalin.mobile.R.layout.checkout_auto_fill_address) {

  private val viewModel by lazy {
    parentViewModel(CheckoutViewModelV2::class.java)
  }
  /**
   * The address being edited; it comes from extras in onCreate, from autocomplete or from manual
   * entry, and while it is null validate fails with "Please select an Address".
   */
  var address: AccountAddress? = null
  /**
   * Read under the "SHIPPING" key; Bundle.getBoolean gives false when the key is absent, so a
   * missing flag means billing mode.
   */
  private val isDelivery: Boolean by lazy { extras.getBoolean(IS_DELIVERY) }

  override fun getBinding(view: View): CheckoutAutoFillAddressBinding = CheckoutAutoFillAddressBinding.bind(view).apply {

    // Populate
    initAddress(this, address)

    // Phone formatting
    phoneNumber.editText?.addTextChangedListener(PhoneFormatListener())

    // Address auto fill
    addressAutoComplete.initializePlaces(matchSavedAddresses = false, retry = !isDelivery, parent = addressEntry) { addr ->
      this@AddCheckoutAddressFragmentV2.address = addr
    }

    // Edit address
    editAddressButton.setOnClickListener { handleEditClick(this) }

    // On Save
    saveButton.text = if (extras.getBoolean("required flow")) "Confirm Submit Order" else "Save"
    // The "required flow" extra only changes the label; the click goes through the same save path
    // either way.
    saveButton.setOnClickListener { handleSaveClick(this) }
  }

  private fun handleEditClick(binding: CheckoutAutoFillAddressBinding) {
    completeAddressForEdit(binding) { completedAddress ->
      showManualEntry(completedAddress)
    }
  }

  /**
   * Nothing is saved unless validate passes and an address is set; the form fields are copied onto
   * the address first.
   */
  private fun handleSaveClick(binding: CheckoutAutoFillAddressBinding) = binding.run {
    if (validate(this)) {
      address?.let { address ->
        val completedAddress = getCompletedAddress(address, this)
        if (isDelivery) {
          // The manager is read before the request starts, and the callback later sets its result
          // on that same manager.
          val manager = backStackFragmentManager
          viewModel.updateDeliveryAddress(completedAddress) { delivery -> onDeliveryDetailsSaved(manager, delivery) }
        }
        else {
          // Billing returns the address under ADDED_ADDRESS, while the delivery path uses the same
          // request key but puts a DeliveryDetailsForm under "delivery", so a listener must check
          // which key is present.
          backStackFragmentManager.setFragmentResult(ADDED_ADDRESS, bundleOf(Pair(ADDED_ADDRESS, completedAddress)))
          // Calls the base back() directly, skipping this class's override, which can finish the
          // activity in delivery mode.
          super@AddCheckoutAddressFragmentV2.back()
        }
      }
    }
  }

  internal fun onDeliveryDetailsSaved(manager: FragmentManager, delivery: DeliveryDetailsForm) {
            manager.setFragmentResult(ADDED_ADDRESS, bundleOf(Pair("delivery", delivery)))
            super.back()
  }

  private fun showManualEntry(address: AccountAddress) {
    // Throws if the checkout form has not been loaded into the view model yet.
    val checkoutSession = requireNotNull(viewModel.checkoutForm.value)
    // The user counts as anonymous when the guest type is ANONYMOUS or no account id is present.
    val isAnonymous = checkoutSession.guestInfo.accountType == CheckoutAccountType.ANONYMOUS || checkoutSession.accountInfo.accountId == null
    AddressManualEntryFragment.newInstance(address, isAnonymous).showFor("address") {
      val result = BundleCompat.getParcelable(it, "address", AccountAddress::class.java)
      this.address = result

      binding?.addressEntry?.error = null
      binding?.let { initAddress(it, result) }

      // Pressing save again reruns validation and save, so confirming manual entry submits right
      // away.
      binding?.saveButton?.performClick()
    }
  }

  fun completeAddressForEdit(binding: CheckoutAutoFillAddressBinding, completion: (AccountAddress) -> Unit) {
    // A local copy lets the null check smart-cast; the property itself is mutable.
    val address = this.address
    if (address == null) {
      // No address picked yet: let the service build one from the typed single line
      sendRequestDefault(
        AccountService.BuildAddressFromSingleLine(
          binding.businessName.textOf(),
          "",
          "",
          binding.phoneNumber.textOf(),
          binding.preferredAddress.isChecked,
          binding.addressEntry.textOf(),
        )
      ) { completion(getCompletedAddress(it, binding)) }
      // Returns early so the completion runs only once, from the request callback.
      return
    }
    completion(getCompletedAddress(address, binding))
  }

  /**
   * Changes the given address in place and returns the same instance, so `address` itself holds
   * the form values afterwards.
   */
  private fun getCompletedAddress(address: AccountAddress, binding: CheckoutAutoFillAddressBinding): AccountAddress {
    address.firstName = binding.firstName.textOf()
    address.lastName = binding.lastName.textOf()
    // A blank business name is stored as null, not as an empty string.
    address.businessName = binding.businessName.textOf().takeIf { it.isNotEmpty() }
    address.phoneNumber = ValidationFields.PHONE.normalize(binding.phoneNumber.textOf())
    address.preferredAddress = binding.preferredAddress.isChecked
    return address
  }

  private fun initAddress(binding: CheckoutAutoFillAddressBinding, address: AccountAddress?) {
    // With no checkout form loaded, isAnonymous is false, so account names are not prefilled and
    // the preferred checkbox stays visible.
    val checkoutForm = viewModel.checkoutForm.value
    val isAnonymous = checkoutForm != null &&
      (checkoutForm.guestInfo.accountType == CheckoutAccountType.ANONYMOUS || checkoutForm.accountInfo.accountId == null)
    with(binding) {
      // With no address, account names are used only for anonymous users; signed-in users get no
      // fallback value.
      firstName.setTextValue(address?.firstName ?: AccountManager.firstName.takeIf { isAnonymous })
      lastName.setTextValue(address?.lastName ?: AccountManager.lastName.takeIf { isAnonymous })
      businessName.setTextValue(address?.businessName ?: AccountManager.businessName.takeIf { isAnonymous })
      phoneNumber.setTextValue(address?.formattedPhoneNumber ?: checkoutForm?.guestInfo?.textMessagePhoneNumber?.formatPhone())
      addressAutoComplete.setText(address?.fullAddress(false, true))
      @Suppress("DEPRECATION")
      addressAutoComplete.setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS)
      preferredAddress.isVisible = !isAnonymous
      // Focus goes to the first empty field, first name before phone, and the keyboard opens
      // there.
      if (firstName.textOf().length == 0) {
        firstName.editText?.requestFocus()
        firstName.editText?.run { showKeyboard() }
      }
      else if (phoneNumber.textOf().length == 0) {
        phoneNumber.editText?.requestFocus()
        phoneNumber.editText?.run { showKeyboard() }
      }
    }
  }

  private fun validate(binding: CheckoutAutoFillAddressBinding): Boolean {
    binding.run {
      // The non-short-circuit `and` runs both validators, so errors appear on the name and phone
      // fields together.
      val valid = validateNames(this) and ValidationFields.PHONE.validateLayout(this.phoneNumber)
      // This check runs after the field checks, so their errors still show when no address was
      // picked.
      if (address == null) {
        addressEntry.error = "Please select an Address"
        return false
      }
      addressEntry.error = null
      return valid
    }
  }

  private fun validateNames(binding: CheckoutAutoFillAddressBinding): Boolean {
    binding.run {
      firstName.error = null
      lastName.error = null
      businessName.error = null
      val hasBusinessName = businessName.textLength() != 0
      val businessNameValid = if (hasBusinessName) ValidationFields.BUSINESS_NAME.validateLayout(businessName) else true
      val namesEmpty = firstName.textLength() == 0 && lastName.textLength() == 0
      // With both names empty, only the business name decides the result. Example: first "Ann"
      // with last name empty fails, because the last-name check is still run.
      val t = if (namesEmpty) businessNameValid
      else {
        ValidationFields.FIRST_NAME.validateLayout(firstName) and businessNameValid and ValidationFields.LAST_NAME.validateLayout(lastName)
      }

      // Either a full name or a business name is required
      if (namesEmpty && !hasBusinessName) {
        firstName.error = getAppContext().getString(R.string.field_error_first_name)
        lastName.error = getAppContext().getString(R.string.field_error_last_name)
        businessName.error = getAppContext().getString(R.string.field_error_business_name)
        return false
      }
      return t
    }
  }

  override val requestingLiveDataHandler: RequestHandler get() = viewModel
  override val title: CharSequence get() = "Add ${if (isDelivery) "Delivery" else "Billing"} Address"
  override fun back() {
    // Billing always pops back. Delivery pops only when the form already has a delivery address;
    // otherwise the whole activity finishes.
    if (!isDelivery || viewModel.checkoutForm.value?.delivery?.deliveryAddress != null)
      super.back()
    else activity?.finish()
  }

  override fun startProgress() {
    // Save stays disabled while a request is running, which keeps a second tap from sending it
    // twice.
    super.startProgress()
    binding?.saveButton?.isEnabled = false
  }

  override fun endProgress() {
    super.endProgress()
    binding?.saveButton?.isEnabled = true
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // This runs before getBinding, so initAddress sees the address passed in through newInstance.
    address = BundleCompat.getParcelable(extras, ADDED_ADDRESS, AccountAddress::class.java)
  }

  companion object {
    /**
     * The newInstance bundle writes the address under the literal "ADDRESS", the same key read
     * back in onCreate.
     */
    const val ADDED_ADDRESS = "ADDRESS"
    const val IS_DELIVERY = "SHIPPING"

    /**
     * With the defaults, there is no starting address and the button reads "Save".
     */
    fun newInstance(isDelivery: Boolean, address: AccountAddress? = null, isRequiredFlow: Boolean = false) =
      AddCheckoutAddressFragmentV2().apply {
        arguments = bundleOf(
          "ADDRESS" to address,
          IS_DELIVERY to isDelivery,
          "required flow" to isRequiredFlow,
        )
      }
  }
}
