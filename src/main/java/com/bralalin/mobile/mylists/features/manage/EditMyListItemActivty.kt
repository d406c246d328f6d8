/*
 * Shows one list item for editing, taken from the "ITEM" extra, and fills data-bound fields with
 * its name, quantities, notes and priority. The plus and minus buttons rewrite the desired
 * quantity through the two companion helpers, which work on its text form and give haptic
 * feedback. Text watchers on the notes and both quantity fields raise the dirty flag. Cancel,
 * close and save each just finish the activity.
 */
package com.bralalin.mobile.mylists.features.manage

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.HapticFeedbackConstants
import android.view.View
import com.bralalin.mobile.databinding.ProjectListEditItemScreenBinding
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.view.BasicStringSpinnerAdapter
import com.bralalin.mobile.view.setTextValue
import core.bralalin.list.model.ListItemPriority
import core.bralalin.list.model.MyListItem
import core.utils.toIntOrZero

class EditMyListItemActivty : ModalActivity() {
    val binding by lazy { ProjectListEditItemScreenBinding.inflate(layoutInflater) }
    /**
     * The "ITEM" extra is required: if it is missing, the !! throws a NullPointerException on
     * first access.
     */
    val item: MyListItem by lazy { intent.getParcelableExtra<MyListItem>("ITEM")!! }
    /**
     * Set to true by dirtyWatcher on any change to a watched field; nothing in this class clears
     * it.
     */
    var dirty = false
    val dirtyWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) = Unit
        override fun onTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) = Unit
        override fun afterTextChanged(s: Editable) {
            dirty = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(binding)
        binding.itemName = item.displayName
        binding.expanded = item.freeForm
        binding.desiredQuantity = item.desiredQuantity.toString()
        binding.projectListItemNotes.setTextValue(item.notes)
        binding.purchasedQuantity = item.purchasedQuantity.toString()
        binding.addButton.setOnClickListener {
            binding.desiredQuantity = incrementQuantity(it, binding.desiredQuantity)
        }
        binding.cancelButton.setOnClickListener { finish() }
        binding.removeButton.setOnClickListener {
            binding.desiredQuantity = decrementQuantity(it, binding.desiredQuantity)
        }
        binding.closeButton.setOnClickListener { finish() }
        binding.saveButton.setOnClickListener { finish() }
        binding.projectListItemNotes.editText?.addTextChangedListener(dirtyWatcher)
        binding.desiredEdit.addTextChangedListener(dirtyWatcher)
        binding.purchasedEdit.addTextChangedListener(dirtyWatcher)
        binding.unitSpinner.adapter =
            BasicStringSpinnerAdapter(this, ListItemPriority.entries.sortedBy { it.order }.map { it.displayString })
        // Uses the priority's order as the spinner position. This matches the sorted list only
        // when the orders run 0, 1, 2 and so on without gaps.
        binding.unitSpinner.setSelection(item.priorityType.order)
    }

    companion object {
        /**
         * A blank or null value becomes "1"; otherwise the text is parsed with toIntOrZero and
         * incremented, so "4" gives "5". The haptic click fires on every call.
         */
        fun incrementQuantity(view: View, strValue: String?): String {
            val intValue: Int
            view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
            if (strValue.isNullOrBlank()) {
                intValue = 1
            } else {
                intValue = strValue.toIntOrZero() + 1
            }
            return intValue.toString()
        }

        /**
         * Never steps below zero: blank or null becomes "0", "3" gives "2", and "0" stays "0". The
         * haptic click fires only for blank input or when a positive value is lowered.
         */
        fun decrementQuantity(view: View, strValue: String?): String {
            var intValue: Int
            if (strValue.isNullOrBlank()) {
                view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                intValue = 0
            } else {
                intValue = strValue.toIntOrZero()
                if (intValue > 0) {
                    view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                    intValue -= 1
                }
            }
            return intValue.toString()
        }
    }
}
