/*
 * Edits the business profile of the signed-in account on a modal screen. onCreate fills the form
 * from AccountManager and the saved business info, requests the business categories and hands them
 * to CategoryResultCallback, and starts the state and country spinners from the saved codes. Two
 * launchers pair activity-result registrations built with BusinessSelectionCallback with the
 * category and subcategory picker classes. The category fields hold state for that flow, and this
 * class reads only selectedSubcategory. Save checks the business name, first address line and
 * city, then either shows the first error in a dialog or sends an UpdateBusinessInfo request
 * handled by BusinessProfileSaveCallback.
 */
package com.bralalin.mobile.account.features.profile

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ActivityBusinessInfoBinding
import com.bralalin.mobile.forms.features.firstErrorMessage
import com.bralalin.mobile.forms.features.getSelectedStateCode
import com.bralalin.mobile.forms.features.initializeSpinners
import com.bralalin.mobile.forms.features.selectedCountryCode
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.view.setInputText
import com.melverix.performRequest
import com.melverix.sendRequestDeferred
import core.bralalin.account.AccountManager
import core.bralalin.account.AccountService
import core.bralalin.account.model.AccountAddress
import core.bralalin.account.model.BusinessCategory
import core.bralalin.account.model.BusinessInfo
import core.bralalin.account.model.BusinessSubcategory
import unnamed.BusinessSelectionCallback
import unnamed.CategoryResultCallback

class BusinessProfileActivity : ModalActivity() {
    /**
     * Inflated on first access, which is the setContentLayout call in onCreate; later reads get
     * the same binding.
     */
    val binding by lazy { ActivityBusinessInfoBinding.inflate(layoutInflater) }
    /** The chosen subcategories of the selected category. */
    var categories: List<BusinessSubcategory>? = null
    /**
     * None of this class's own methods read or set this field.
     */
    var selectedCategory: BusinessCategory? = null
    /** The saved category matched in the loaded list. */
    var matchedCategory: BusinessCategory? = null
    /** The category that is saved, with the chosen subcategories. */
    var selectedSubcategory: BusinessCategory? = null
    /**
     * registerForActivityResult runs in a property initializer during construction, before the
     * activity starts, as the API requires; each Pair holds the launcher and the picker activity
     * class, and the two callbacks differ only in their second argument.
     */
    val categoryLauncher = registerForActivityResult(StartActivityForResult(), BusinessSelectionCallback(this, 0)) to
        SelectBusinessCategoryActivity::class.java

    val subcategoryLauncher = registerForActivityResult(StartActivityForResult(), BusinessSelectionCallback(this, 1)) to
        SelectBusinessSubcategoryActivity::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentLayout(binding)
        // With no saved business info only the first and last names are filled, and the business
        // and address fields stay empty.
        val businessInfo = AccountManager.guestAccount?.businessInfo
        binding.addressForm.firstName.setInputText(AccountManager.firstName)
        binding.addressForm.lastName.setInputText(AccountManager.lastName)
        if (businessInfo != null) {
            binding.addressForm.businessName.setInputText(businessInfo.businessName)
            binding.addressForm.addressLine1.setInputText(businessInfo.businessAddress?.addressLine1)
            binding.addressForm.addressLine2.setInputText(businessInfo.businessAddress?.addressLine2)
            binding.addressForm.zipCode.setInputText(businessInfo.businessAddress?.postalCode)
            binding.addressForm.city.setInputText(businessInfo.businessAddress?.city)
            binding.addressForm.phoneNumber.setInputText(businessInfo.businessAddress?.phoneNumber)
        }

        // The loaded categories arrive in the request's block and go to CategoryResultCallback as
        // a List, along with this activity and the saved business info.
        performRequest(AccountService.GetBusinessCategories()) {
            CategoryResultCallback(14, this, businessInfo).invoke(it.toList())
        }
        // The spinners get null codes when there is no saved business address.
        binding.addressForm.initializeSpinners(businessInfo?.businessAddress?.stateCode, businessInfo?.businessAddress?.countryCode, false)
        binding.saveButton.setOnClickListener {
            // Only these three fields are validated, and a null result means none of them reported
            // an error, which lets the save go ahead.
            val error = listOf(binding.addressForm.businessName, binding.addressForm.addressLine1, binding.addressForm.city,).firstErrorMessage(resources)
            if (error == null) {
                //send the info to the server
                saveEdit()
            } else makeDialog(R.string.account_attention, error).show(null)
        }
    }

    fun saveEdit() {
        // The form is read at the moment of saving, and the business name goes into both the
        // business info and its address; the success toast and closing the screen are left to
        // BusinessProfileSaveCallback.
        sendRequestDeferred(getPostData(), {}, BusinessProfileSaveCallback(this@BusinessProfileActivity))
    }

    /**
     * The business profile as the account service takes it: the names, the business name and
     * address, and the selected category with its chosen subcategories; rebates apply when that
     * category earns them.
     */
    private fun getPostData() = AccountService.UpdateBusinessInfo(
        firstName = binding.addressForm.firstName.editText?.text.toString(),
        lastName = binding.addressForm.lastName.editText?.text.toString(),
        businessInfo = BusinessInfo(
            businessName = binding.addressForm.businessName.editText?.text.toString(),
            businessCategory = selectedSubcategory,
            rebateEligible = true,
            acceptedRebateTerms = selectedSubcategory?.earnsRebate == true,
            businessAddress = AccountAddress(
                businessName = binding.addressForm.businessName.editText?.text.toString(),
                addressLine1 = binding.addressForm.addressLine1.editText?.text.toString(),
                addressLine2 = binding.addressForm.addressLine2.editText?.text.toString(),
                city = binding.addressForm.city.editText?.text.toString(),
                stateCode = binding.addressForm.getSelectedStateCode(),
                postalCode = binding.addressForm.zipCode.editText?.text.toString(),
                phoneNumber = binding.addressForm.phoneNumber.editText?.text.toString(),
                countryCode = binding.addressForm.selectedCountryCode(),
            ),
        ),
        textMessageOptIn = AccountManager.isTextMessageOptedIn,
        textMessagePhone = AccountManager.getTextMessagePhone(),
    )

    companion object
}
