package com.bralalin.mobile.cart

import androidx.recyclerview.widget.RecyclerView

import com.bralalin.mobile.databinding.CartCellBinding

fun CartCellBinding.scrollCellIntoView() {
    (root.parent as? RecyclerView)?.let { rv ->
        val index = rv.findContainingViewHolder(root)?.bindingAdapterPosition
        // Skipped when the cell has no holder, or its position is negative or not below the
        // adapter's item count.
        if (index != null && index in 0 until (rv.adapter?.itemCount ?: 0)) {
            rv.smoothScrollToPosition(index)
        }
    }
}

internal fun RecyclerView.setUpdateValidation(validation: Boolean) {
    (adapter as? UpdateValidationAdapter)?.onUpdateValidated(validation)
}
