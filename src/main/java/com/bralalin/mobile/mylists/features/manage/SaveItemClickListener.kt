/*
 * Handles the save tap on the item edit screen, reading the edited item and every field from the
 * activity and its binding. The name field is checked only for free-form items, and the notes are
 * always checked. If either check fails, nothing more happens. Otherwise the keyboard is hidden
 * and the activity finishes: with RESULT_OK and the rebuilt item under "LIST_ITEM" when the
 * activity is dirty, or with RESULT_CANCELED and no extras when nothing changed.
 */
package com.bralalin.mobile.mylists.features.manage

import android.app.Activity
import android.view.View
import androidx.core.os.bundleOf
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.bralalin.mobile.view.getInputText
import com.bralalin.mobile.view.getTextValue
import com.melverix.finishWithExtras
import core.bralalin.list.model.ListItemPriority
import core.bralalin.utils.validation.ValidationFields
import core.utils.parseIntOrZero

class SaveItemClickListener(private val activity: EditMyListItemActivty) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Items that aren't free-form skip name validation and count as valid.
        val isNameValid = if (activity.item.freeForm)
            ValidationFields.MY_LIST_NAME.validateLayout(activity.binding.desiredLayout)
        else
            true
        val isNoteValid = ValidationFields.MY_LIST_NOTES.validateLayout(activity.binding.projectListItemNotes)

        if (isNameValid and isNoteValid) {
            activity.hideSoftKeyboard()
            if (activity.dirty) {
                val item = activity.item
                val itemName = activity.binding.itemNameLabel.getTextValue()
                val itemNote = activity.binding.projectListItemNotes.getInputText()
                val quantity = activity.binding.desiredQuantity.parseIntOrZero()
                // The purchased-quantity field is what fills the size argument of updateItem.
                val size = activity.binding.purchasedQuantity.parseIntOrZero()
                val priority = ListItemPriority.getPriorityFromString(activity.binding.unitSpinner.selectedItem.toString())

                val newItem = item.updateItem(itemName, itemNote, quantity, size, priority)
                activity.finishWithExtras(Activity.RESULT_OK, bundleOf("LIST_ITEM" to newItem))
            } else {
                // No edits were made, so the caller gets a cancel instead of an unchanged copy.
                activity.finishWithExtras(Activity.RESULT_CANCELED, null)
            }
        }
    }
}
