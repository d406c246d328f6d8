package com.bralalin.mobile.account.features.profile

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import com.bralalin.mobile.databinding.ActivityBusinessInfoBinding
import com.bralalin.mobile.forms.features.firstErrorMessage
import com.bralalin.mobile.forms.features.getSelectedStateCode
import com.bralalin.mobile.forms.features.initializeSpinners
import com.bralalin.mobile.forms.features.selectedCountryCode
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.view.setInputText
import com.melverix.sendGimliRequest
import com.melverix.sendRequest
import core.bralalin.account.AccountManager
import core.bralalin.account.AccountService
import core.bralalin.account.model.AccountAddress
import core.bralalin.account.model.BusinessCategory
import core.bralalin.account.model.BusinessInfo
import core.utils.cached

class BusinessProfileActivity : ModalActivity() {
    private val binding by lazy { ActivityBusinessInfoBinding.inflate(layoutInflater) }
    private var categories: List<BusinessCategory>? = null
    private var selectedCategory: BusinessCategory? = null
    private var selectedSubcategory: BusinessCategory? = null
    /**
     * Registered when the activity is constructed, as the Activity Result API requires before the
     * activity starts. Each launcher is paired with the screen it opens.
     */
    val categoryLauncher = registerForActivityResult(StartActivityForResult()) { r ->
        selectedCategory = r.data?.getSerializableExtra("category") as? BusinessCategory
        // Subcategories belong to a category, so a new category clears any earlier subcategory
        // choice.
        selectedSubcategory = null
    } to SelectBusinessCategoryActivity::class.java

    val subcategoryLauncher = registerForActivityResult(StartActivityForResult()) { r ->
        selectedSubcategory = r.data?.getSerializableExtra("subcategory") as? BusinessCategory
    } to SelectBusinessSubcategoryActivity::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentLayout(binding)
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

        // Categories arrive after onCreate returns, so the saved selection is restored only once
        // they load. Without a businessInfo, nothing is preselected.
        sendRequest(AccountService.GetBusinessCategories().cached()) {
            val categories = it.list
            this.categories = categories
            if (businessInfo == null) return@sendRequest
            // businessCategories holds codes for both levels. The first category whose code
            // appears becomes the selection, then the first of its subcategories whose code
            // appears.
            selectedCategory = categories.firstOrNull { category ->
                businessInfo.businessCategories?.any { code -> code == category.code } ?: false
            }
            selectedSubcategory = selectedCategory?.subcategories?.firstOrNull { subcategory ->
                businessInfo.businessCategories?.any { code -> code == subcategory.code } ?: false
            }
        }
        // Prefills the state and country pickers from the saved business address, if one exists.
        binding.addressForm.initializeSpinners(businessInfo?.businessAddress?.stateCode, businessInfo?.businessAddress?.countryCode, false)
        binding.saveButton.setOnClickListener {
            val error = listOf(binding.addressForm.businessName, binding.addressForm.addressLine1, binding.addressForm.city,).firstErrorMessage(resources)
            if (error == null) {
                //send the info to the server
                sendGimliRequest(getPostData(), {}, BusinessProfileSaveCallback(this@BusinessProfileActivity))
            } else makeDialog(2132017477, error).show()
        }
    }

    private fun getPostData() = AccountService.ChangeBusinessUserInfo(
        businessInfo = BusinessInfo(
            businessAddress = AccountAddress(
                contactPerson = "",
                businessName = binding.addressForm.businessName.editText?.text.toString(),
                addressLine1 = binding.addressForm.addressLine1.editText?.text.toString(),
                addressLine2 = binding.addressForm.addressLine2.editText?.text.toString(),
                city = binding.addressForm.city.editText?.text.toString(),
                stateCode = binding.addressForm.getSelectedStateCode(),
                postalCode = binding.addressForm.zipCode.editText?.text.toString(),
                phoneNumber = binding.addressForm.phoneNumber.editText?.text.toString(),
                countryCode = binding.addressForm.selectedCountryCode(),
                addressType = "Work Address"
            ),
            businessCategories = listOfNotNull(selectedSubcategory?.code),
            accountProfileTypeCode = "Business"
        ),
        firstName = AccountManager.firstName,
        lastName = AccountManager.lastName,
        emailAddress = AccountManager.email,
        addressLine1 = "",
        addressLine2 = "",
        city = "",
        stateCode = "",
        postalCode = "",
        phoneNumber = AccountManager.phonenumber,
        dayOfBirth = "",
        monthOfBirth = "",
        addressType = "Work Address",
        currentAddressFlag = true,
        mailingAddressSameAsCurrentAddressFlag =true,
        alternateMailingAddressFlag =false,
        editedUserFlag = false,
        annualIncomeAmount = ""
    )

    companion object
}
