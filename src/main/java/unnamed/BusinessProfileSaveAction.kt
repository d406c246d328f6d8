/*
 * Picks one of two behaviours by caseId. Case 0 takes an Intent and, when the activity's selected
 * category has subcategories, adds two parcelable list extras before returning the same intent.
 * Any other caseId takes an AccountAddress, builds business info from the activity's address form
 * and selected subcategory, and sends an update request handled by BusinessProfileSaveCallback,
 * returning Unit.
 */
package unnamed

import android.content.Intent

import com.bralalin.mobile.account.features.profile.BusinessProfileActivity
import com.bralalin.mobile.account.features.profile.BusinessProfileSaveCallback
import com.bralalin.mobile.forms.features.getFirstName
import com.bralalin.mobile.forms.features.getLastName
import com.bralalin.mobile.view.getTextValue
import com.melverix.sendRequestDeferred

import core.bralalin.account.AccountManager
import core.bralalin.account.AccountService
import core.bralalin.account.model.AccountAddress
import core.bralalin.account.model.BusinessInfo
import core.utils.isNotNullOrEmpty
import core.utils.toArrayListOrEmpty

class BusinessProfileSaveAction(
    val activity: BusinessProfileActivity,
    val caseId: Int,
) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? = when (caseId) {
        0 -> {
            // The unchecked cast throws ClassCastException when the input is not an Intent.
            val intent = input as Intent
            val selectedCategory = activity.selectedCategory
            if (selectedCategory?.businessSubcategories.isNotNullOrEmpty()) {
                intent.putParcelableArrayListExtra(
                    "SELECTED_SUBCATEGORIES",
                    activity.categories.toArrayListOrEmpty()
                )
                intent.putParcelableArrayListExtra(
                    "SUBCATEGORY_ARRAY",
                    activity.selectedCategory?.businessSubcategories.toArrayListOrEmpty()
                )
            }
            intent
        }
        else -> {
            // Every caseId other than 0 lands here, so the input must be an AccountAddress or the
            // cast throws.
            val accountAddress = input as AccountAddress
            val firstName = activity.binding.addressForm.getFirstName()
            val lastName = activity.binding.addressForm.getLastName()
            val companyName = activity.binding.addressForm.businessName.getTextValue()
            val selectedSubcategory = activity.selectedSubcategory
            // The rebate flag is true only when a subcategory is selected and it earns a rebate,
            // so a null subcategory gives false.
            val businessInfo = BusinessInfo(
                companyName,
                selectedSubcategory,
                true,
                selectedSubcategory != null && selectedSubcategory.earnsRebate,
                accountAddress
            )
            // The text message opt-in and phone come from AccountManager, not from the form.
            val updateBusinessInfo = AccountService.UpdateBusinessInfo(
                firstName,
                lastName,
                businessInfo,
                AccountManager.isTextMessageOptedIn,
                AccountManager.getTextMessagePhone()
            )
            val businessProfileSaveCallback = BusinessProfileSaveCallback(activity)
            sendRequestDeferred(
                updateBusinessInfo,
                DefaultValueSupplier(5),
                businessProfileSaveCallback
            )
            Unit
        }
    }
}
