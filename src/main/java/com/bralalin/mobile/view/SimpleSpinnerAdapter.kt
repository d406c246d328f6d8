/*
 * Builds an ArrayAdapter on the platform's simple spinner layouts. It overrides both the closed
 * view and the dropdown rows, so each shows labelGenerator's label in place of the item's default
 * text.
 */
package com.bralalin.mobile.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/**
 * A spinner over [items] that shows each item as the text [labelGenerator] gives it.
 */
open class SimpleSpinnerAdapter<T>(
    context: Context,
    val items: List<T>,
    private val labelGenerator: (T) -> String?
) : ArrayAdapter<T>(context, android.R.layout.simple_spinner_item, items) {
    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    /**
     * The cast holds because simple_spinner_item's root is a TextView; a null label leaves the row
     * blank.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        (super.getView(position, convertView, parent) as TextView).apply { text = labelGenerator(items[position]) }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        (super.getDropDownView(position, convertView, parent) as TextView).apply { text = labelGenerator(items[position]) }
}
