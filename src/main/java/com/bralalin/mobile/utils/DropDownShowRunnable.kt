/*
 * Runnable that opens the given field's suggestion dropdown when a posted delay runs.
 */
package com.bralalin.mobile.utils

import com.google.android.material.textfield.MaterialAutoCompleteTextView

class DropDownShowRunnable(private val inputView: MaterialAutoCompleteTextView) : Runnable {
    override fun run() {
        inputView.showDropDown()
    }
}
