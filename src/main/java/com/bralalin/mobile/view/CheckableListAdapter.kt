/*
 * Shows items as checkboxes labelled by transform, keeping each row's checked state in
 * checkedStates by position, seeded from selectedItems.
 */
package com.bralalin.mobile.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.checkbox.MaterialCheckBox
import com.bralalin.mobile.databinding.CheckableListItemBinding
import unnamed.DeferredViewProvider
import unnamed.IndexProvider

class CheckableListAdapter<T>(
    val items: List<T>,
    selectedItems: List<T>,
    private val transform: (TextView, T) -> Any?,) : SimpleBoundAdapter<CheckableListItemBinding>() {

    /**
     * One flag per item, true when selectedItems contains it by equals; the array's size stays
     * items.size.
     */
    val checkedStates = items.map {
        selectedItems.contains(it)
    }.toTypedArray()

    override fun bindItem(binding: CheckableListItemBinding, position: Int, adapterPosition: IndexProvider) {
        binding.apply {
            val displayLabel: MaterialCheckBox = binding.checkbox
            // The checkbox itself serves as the label view, and transform's result is ignored.
            transform(displayLabel, items[position])
            // The listener is set before isChecked is assigned, so the assignment may fire it and
            // store the value at the holder's current position; a null position skips the write.
            checkbox.setOnCheckedChangeListener { _, isChecked ->
                // Store the state at the holder's current position
                adapterPosition()?.let { checkedStates[it] = isChecked }
            }
            checkbox.isChecked = checkedStates[position]
        }
    }

    override fun createBinding(viewType: Int, inflater: LayoutInflater, parent: ViewGroup): CheckableListItemBinding {
        return CheckableListItemBinding.inflate(inflater, parent, false)
    }

    override fun getItemCount(): Int = items.size
}
