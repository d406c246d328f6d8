/*
 * Runnable that opens the field's dropdown, posted after a click on the field.
 */
package com.bralalin.mobile.utils

import com.google.android.material.textfield.MaterialAutoCompleteTextView

class DropDownShowRunnable2(private val inputView: MaterialAutoCompleteTextView): Runnable {
    override fun run() {
        inputView.showDropDown()
    }
}
