/*
 * Handles the save button on the edit screen. While the notes field fails validation, nothing more
 * happens. Otherwise the keyboard is hidden and the activity finishes. An edited form returns
 * RESULT_OK with the updated item under "registry_item"; an unedited one returns RESULT_CANCELED
 * with no extras.
 */
package com.bralalin.mobile.giftregistry.features.items

import android.app.Activity
import android.view.View
import androidx.core.os.bundleOf
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.bralalin.mobile.view.getInputText
import com.melverix.finishWithExtras
import core.bralalin.utils.validation.ValidationFields
import core.utils.parseIntOrZero

class SaveItemClickListener(private val activity: EditRegistryItemActivty) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (ValidationFields.MY_LIST_NOTES.validateLayout(activity.binding.projectListItemNotes)) {
            activity.hideSoftKeyboard()
            // Only text edits set dirty, so a changed checkbox with no text change finishes here
            // as canceled.
            if (activity.dirty) {
                with(activity) {
                    finishWithExtras(
                            Activity.RESULT_OK, bundleOf(
                            "registry_item" to item.updateItem(
                                    binding.projectListItemNotes.getInputText(), binding.desired.parseIntOrZero(), binding.confirmCheckBox.isChecked
                            )
                    )
                    )
                }
            } else {
                activity.finishWithExtras(EditRegistryItemActivty.RESULT_CANCELED, null)
            }
        }
    }
}
