package com.bralalin.mobile.view

import com.google.android.material.textfield.TextInputLayout

/** Puts text into a field's EditText (the forms' name for [setInputText]). */
fun TextInputLayout.setTextValue(text: CharSequence?) = setInputText(text)

/** A field's text without its surrounding whitespace. */
fun TextInputLayout.trimmedText(): String = getInputText().trim()
