@file:JvmName("ViewUtilsKt")

package com.bralalin.mobile.view

import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout

/** The text of a field's EditText, "" when it has none. */
fun TextInputLayout.getInputText(): String = editText?.text?.toString() ?: ""

fun TextInputLayout.inputText(): String = getInputText()

fun TextInputLayout.textOf(): String = getInputText()

fun TextInputLayout.getTextValue(): String = getInputText()

fun TextView.getTextValue(): String = text?.toString() ?: ""

/** The text of an EditText. */
fun EditText.getInput(): String = text?.toString() ?: ""

fun TextInputLayout.getInput(): String = getInputText()

/** Puts text into a field's EditText. */
fun TextInputLayout.setInputText(text: CharSequence?) {
    editText?.setText(text)
}

/** Limits an EditText to maxLength characters. */
fun EditText.setMaxLength(maxLength: Int) {
    filters = filters.filterNot { it is InputFilter.LengthFilter }.toTypedArray() + InputFilter.LengthFilter(maxLength)
}

/** Shows the text, and the view only when there is text. */
fun TextView.applyText(sequence: CharSequence?) {
    text = sequence
    isVisible = !sequence.isNullOrEmpty()
}

/** VISIBLE for a value with text, GONE otherwise. */
fun visibilityFor(value: CharSequence?): Int = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE

/** A vertical list. */
fun RecyclerView.setVerticalLayout() {
    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
}

/** A horizontal list. */
fun RecyclerView.setHorizontalLayout() {
    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
}

fun RecyclerView.setupRecyclerView() = setVerticalLayout()
