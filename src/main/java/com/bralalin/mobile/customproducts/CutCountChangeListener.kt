/*
 * Redraws the whole cut-count list on any boolean change, whatever its value.
 */
package com.bralalin.mobile.customproducts

class CutCountChangeListener(private val adapter: CustomCutFragment.CustomCutCountAdapter) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = adapter.notifyDataSetChanged()
}
