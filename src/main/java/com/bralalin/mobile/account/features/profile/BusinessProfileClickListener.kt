/*
 * Validates the business profile form and, if it passes, asks the user to confirm before saving. A
 * second action opens the subcategory picker. The action given at construction picks the branch: 0
 * runs validation, and any other value launches the picker through the activity's
 * subcategoryLauncher. Validation reads the activity's binding, selectedCategory,
 * selectedSubcategory and categories, and writes errors back onto the same views. The activity
 * must have all of these in place before a click.
 */
package com.bralalin.mobile.account.features.profile

import android.view.View
import com.bralalin.mobile.R
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.bralalin.mobile.view.isSpinnerSelected
import com.bralalin.mobile.view.isSpinnerValid
import core.bralalin.managedverbiage.ManagedVerbiage
import core.bralalin.utils.validation.ValidationFields
import unnamed.CategoryResultCallback

class BusinessProfileClickListener(private val activity: BusinessProfileActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Each field is validated into its own value before they are combined, so every
                // invalid field shows its error at once, not only the first one.
                val isValidFirstName = validateLayout(ValidationFields.FIRST_NAME, activity.binding.addressForm.firstName)
                val isValidLastName = validateLayout(ValidationFields.LAST_NAME, activity.binding.addressForm.lastName)
                val isValidBizName = validateLayout(ValidationFields.BUSINESS_NAME, activity.binding.addressForm.businessName)
                val isValidPhone = validateLayout(ValidationFields.PHONE, activity.binding.addressForm.phoneNumber)

                val isValidAddress1 = validateLayout(ValidationFields.ADDRESS_1, activity.binding.addressForm.addressLine1)
                val isValidAddress2 = validateLayout(ValidationFields.ADDRESS_2, activity.binding.addressForm.addressLine2)
                val isValidPostalCode = validateLayout(ValidationFields.POSTAL, activity.binding.addressForm.zipCode)
                val isValidCity = validateLayout(ValidationFields.CITY, activity.binding.addressForm.city)
                val isValidRegion = activity.binding.addressForm.regionSpinner.isSpinnerValid()

                var isValidBizCategory = true
                // When no subcategory has been picked, the category field carries the error.
                if (activity.selectedSubcategory == null) {
                    activity.binding.businessCategoryEt.error = activity.getString(R.string.account_create_profile_errorBizCategory)
                    isValidBizCategory = false
                }

                var isValidOtherSubcategory = true
                // This check runs only when a category and a subcategory are both picked and the
                // category's hasQuoteUnquoteOtherSubcategories flag is set. It then fails when
                // activity.categories is null or empty.
                if (activity.selectedSubcategory != null && activity.selectedCategory != null && activity.selectedCategory!!.hasQuoteUnquoteOtherSubcategories) {
                    if (activity.categories.isNullOrEmpty()) {
                        activity.binding.businessSubcategoryEt.error =
                            activity.getString(R.string.create_profile_add_business_subcategory_error)
                        isValidOtherSubcategory = false
                    }
                }

                // `and` is the non-short-circuit Boolean infix. The result is true only if all
                // eleven checks pass; for example, a bad phone number alone gives false and no
                // dialog appears.
                val isValidProfileEdit = isValidFirstName and
                        isValidLastName and
                        isValidBizName and
                        isValidPhone and
                        isValidAddress1 and
                        isValidAddress2 and
                        isValidPostalCode and
                        isValidCity and
                        isValidRegion and
                        isValidBizCategory and
                        isValidOtherSubcategory

                if (isValidProfileEdit) {
                    val builder = activity.makeDialog(
                        R.string.account_confirm_title,
                        ManagedVerbiage.ACCOUNT_INFO_CVV_WARNING.text(),
                    )
                    builder.setPositiveWithCancel(R.string.account_confirm_save)
                    // saveEdit runs only when the user confirms; cancelling leaves the form as it
                    // is.
                    builder.showWithPositive {
                        activity.saveEdit()
                    }
                }
            }

            else -> {
                // The picker opens with the category's subcategories, the chosen ones checked.
                activity.launchForResult(activity.subcategoryLauncher, CategoryResultCallback(15, activity.selectedCategory, activity))
            }
        }
    }
}
