/*
 * Applies the result of a category or subcategory picker to a BusinessProfileActivity's state and
 * form fields. With branch 0, an OK result must carry one BusinessCategory. That category becomes
 * the selection, earlier subcategory picks and the "other" field are cleared, and the subcategory
 * field is shown only when the category has subcategories. With any other branch, an OK result
 * carries a list of BusinessSubcategory. The list is stored on the activity and on the remembered
 * category, and the names are written comma-joined. The "other" field is shown only when that text
 * contains "other".
 */
package unnamed

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.IntentCompat
import com.bralalin.mobile.account.features.profile.BusinessProfileActivity
import com.bralalin.mobile.view.setText
import core.bralalin.account.model.BusinessCategory
import core.bralalin.account.model.BusinessSubcategory
import core.utils.isNotNullOrEmpty

// Handles the business category (branch 0) and subcategory (other branches) selection results.
class BusinessSelectionCallback(
    @JvmField val activity: BusinessProfileActivity,
    @JvmField val branch: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(value: ActivityResult) {
        when (branch) {
            0 -> {
                val result = value as ActivityResult
                // -1 is Activity.RESULT_OK, so a cancelled result (0) leaves the activity
                // untouched.
                if (result.resultCode == -1) {
                    // A missing data intent or extra throws before any activity field is written,
                    // so no half-applied state is left.
                    val data = result.data
                        ?: throw IllegalArgumentException("Required value was null.")
                    val selectedCategory = IntentCompat.getParcelableExtra(
                        data,
                        "CATEGORY_SELECTED",
                        BusinessCategory::class.java
                    ) ?: throw IllegalArgumentException("Required value was null.")
                    // Both fields point at the same object, so the subcategory branch later writes
                    // its list into this very category.
                    activity.selectedSubcategory = selectedCategory
                    activity.selectedCategory = selectedCategory
                    // Earlier subcategory picks belonged to the previous category and are dropped.
                    activity.categories = emptyList()
                    val otherText = activity.binding.otherEt
                    otherText.setText("")
                    // 8 is View.GONE and 0 is View.VISIBLE here and below.
                    activity.binding.otherEt.setVisibility(8)
                    val subcategoryTitle = activity.binding.businessCategoryEt
                    subcategoryTitle.setText(selectedCategory.businessCategoryName)
                    if (selectedCategory.businessSubcategories.isNotNullOrEmpty()) {
                        activity.binding.businessSubcategoryEt.setVisibility(0)
                        val binding = activity.binding.businessSubcategoryEt
                        binding.setText("")
                        val editText = activity.binding.businessSubcategoryEt.getEditText()
                        // The click listener carries the chosen category, so a later pick works
                        // against it.
                        editText?.setOnClickListener(ViewClickDispatcher(15, activity, selectedCategory))
                    } else {
                        activity.binding.businessSubcategoryEt.setVisibility(8)
                    }
                }
                return Unit
            }

            else -> {
                val result = value as ActivityResult
                if (result.resultCode == -1) {
                    val data = result.data
                        ?: throw IllegalArgumentException("Required value was null.")
                    // Unlike branch 0, an absent list is not an error and is treated as empty.
                    var subcategories = IntentCompat.getParcelableArrayListExtra(
                        data,
                        "CATEGORY_SELECTED",
                        BusinessSubcategory::class.java
                    ) ?: emptyList()
                    activity.categories = subcategories
                    val lastSelectedCategory = activity.selectedSubcategory
                    if (lastSelectedCategory != null) {
                        lastSelectedCategory.businessSubcategories = subcategories
                    }
                    val categories = activity.categories
                    // Null names are skipped, e.g. ["Retail", "other"] gives "Retail, other".
                    val subcategoryTextInput = categories?.mapNotNull { it.businessSubcategoryName }
                        ?.joinToString(", ")
                    // This is a case-sensitive substring test on the joined text, so any name
                    // containing "other" matches.
                    if (subcategoryTextInput?.contains("other") == true) {
                        activity.binding.otherEt.setVisibility(0)
                    } else {
                        activity.binding.otherEt.setVisibility(8)
                    }
                    val editText = activity.binding.businessSubcategoryEt
                    // An empty list yields an empty string, clearing the field.
                    editText.setText(subcategoryTextInput.toString())
                }
                return Unit
            }
        }
    }
}
