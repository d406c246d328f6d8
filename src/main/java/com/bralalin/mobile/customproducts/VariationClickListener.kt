/*
 * Moves the adapter's single selection to the tapped variation value. Only the old and the new
 * rows are redrawn, not the whole list.
 */
package com.bralalin.mobile.customproducts

import android.view.View
import core.bralalin.products.model.VariationValue

class VariationClickListener(
    private val adapter: CustomCutFragment.CustomCutVariationsAdapter,
    private val value: VariationValue,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Looked up before selectedItemId changes, because afterwards the search would find the
        // new row instead.
        val lastSelectedIndex = adapter.variationValues.indexOfFirst { it.itemId == adapter.selectedItemId }
        adapter.selectedItemId = value.itemId
        adapter.notifyItemChanged(lastSelectedIndex)
        adapter.notifyItemChanged(position)
    }
}
