/*
 * Shows a modal form for one registry item. The quantity, notes and most-wanted checkbox are
 * filled from the item, and any later text change in the notes or quantity fields sets dirty.
 * SaveItemClickListener reads that flag to decide what result the form returns. Only the two text
 * fields are watched, so toggling the checkbox alone leaves dirty false.
 */
package com.bralalin.mobile.giftregistry.features.items

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.bralalin.mobile.databinding.RegistryEditItemBinding
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.view.setLayoutText
import core.bralalin.list.model.RegistryItem
import unnamed.EditItemClickListener
import unnamed.RegistryEditItemFactory

class EditRegistryItemActivty : ModalActivity() {
    val binding: RegistryEditItemBinding by lazy { RegistryEditItemFactory(this, 0).invoke() as RegistryEditItemBinding }

    val item: RegistryItem by lazy { RegistryEditItemFactory(this, 1).invoke() as RegistryItem }

    /**
     * Starts false and is only ever set to true, by dirtyWatcher on the first text change; nothing
     * resets it while the activity lives.
     */
    var dirty: Boolean = false

    private val dirtyWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            dirty = true
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(binding)

        with(item) {
            binding.desired = desiredQuantity.toString()
            binding.desiredLabel.text = displayName

            binding.projectListItemNotes.setLayoutText(notes)
            binding.resetButton.setOnClickListener(EditItemClickListener(this@EditRegistryItemActivty, 0))
            binding.cancelButton.setOnClickListener(EditItemClickListener(this@EditRegistryItemActivty, 1))
            binding.actionButton.setOnClickListener(SaveItemClickListener(this@EditRegistryItemActivty))
            // The watchers are attached after the fields are filled above, so the initial fill
            // does not mark the form dirty.
            binding.projectListItemNotes.editText?.addTextChangedListener(dirtyWatcher)
            binding.desiredField.addTextChangedListener(dirtyWatcher)
            binding.confirmCheckBox.isChecked = mostWanted
        }
    }

    companion object {
        /**
         * Holds the same value, 0, as Activity.RESULT_CANCELED; SaveItemClickListener finishes
         * with it when no text was edited.
         */
        const val RESULT_CANCELED: Int = 0
    }
}
