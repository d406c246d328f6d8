package com.bralalin.mobile.view

import com.google.android.material.textfield.TextInputLayout

/** A field's text without its surrounding whitespace. */
fun TextInputLayout.trimmedText(): String = getInputText().trim()

/** The field's text as a search reads it: without its surrounding whitespace. */
val TextInputLayout.cleanText: String get() = trimmedText()

/** Shows [message] as the field's error; null clears it. */
fun TextInputLayout.setInputError(message: CharSequence?) {
    error = message
}
