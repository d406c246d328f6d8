/*
 * Shows strings in a spinner using the platform's simple spinner item and drop-down layouts.
 */
package com.bralalin.mobile.view

import android.content.Context
import android.widget.ArrayAdapter

class BasicStringSpinnerAdapter(context: Context, items: List<String>) :
    ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, items) {
    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }
}
