package com.bralalin.mobile.checkoutv2.adapter

import android.content.Context
import android.widget.ArrayAdapter

/**
 * Empty dropdown option added to the spinner for services that still need to be selected
 */
class EmptySpinnerAdapter(
    default: String,
    context: Context,
    options: ArrayList<String>,
    val hasPreset: Boolean,
    layout: Int
) : ArrayAdapter<String>(context, layout, if (hasPreset) options else listOf(default) + options) {
    /**
     * With a preset every entry is a real option. Otherwise only position 0, the placeholder, is
     * refused.
     */
    override fun isEnabled(position: Int) = hasPreset || position > 0
}
