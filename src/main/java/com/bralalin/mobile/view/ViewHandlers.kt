package com.bralalin.mobile.view

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout

/** Drops the list's adapter and the rows it kept for reuse, so a rebound row starts a new list. */
fun RecyclerView.resetRecyclerView() {
    adapter = null
    recycledViewPool.clear()
}

/** Hands the field's EditText to [handler] after each change of its text. */
fun TextInputLayout.setTextChangeHandler(handler: (TextView) -> Any?) {
    val field = editText ?: return
    field.setOnTextChanged { handler(field) }
}

/** Hands [handler] the field's focus each time it changes (true when the field gains it). */
fun TextInputLayout.applyFocusHandler(handler: (Boolean) -> Unit) {
    editText?.setOnFocusChangeListener { _, hasFocus -> handler(hasFocus) }
}
