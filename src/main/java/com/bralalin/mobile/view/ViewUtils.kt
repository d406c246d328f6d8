@file:JvmName("ViewUtilsKt")

package com.bralalin.mobile.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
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

fun TextInputLayout.setLayoutText(text: CharSequence?) = setInputText(text)

/** The same, in the form that names the field first. */
@JvmName("setLayoutTextOf")
fun setLayoutText(layout: TextInputLayout, text: CharSequence?) = layout.setInputText(text)

fun TextInputLayout.getLayoutText(): String = getInputText()

fun TextInputLayout.getText(): String = getInputText()

fun TextInputLayout.setText(text: CharSequence?) = setInputText(text)

fun TextInputLayout.text(): String = getInputText()

var TextInputLayout.text: String?
    @JvmName("layoutText") get() = getInputText()
    @JvmName("setLayoutTextValue") set(value) = setInputText(value)

/** The length of a field's text, 0 when it has none. */
fun TextInputLayout.getTextLength(): Int = editText?.length() ?: 0

val TextInputLayout.textLength: Int
    @JvmName("layoutTextLength") get() = getTextLength()

fun TextInputLayout.textLength(): Int = getTextLength()

@JvmName("textLengthOf")
fun textLength(layout: TextInputLayout): Int = layout.getTextLength()

/** Focuses the view and opens the soft keyboard for it. */
fun View.showKeyboard() {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

@JvmName("showKeyboardOf")
fun showKeyboard(view: View) = view.showKeyboard()

/** Runs [action] on the keyboard's action key (on any event but its key-up) and consumes the action. */
fun TextView.setOnEditorAction(action: () -> Unit) = setOnEditorActionListener { _, _, event ->
    if (event == null || event.action != KeyEvent.ACTION_UP) action()
    true
}

fun TextInputLayout.setOnEditorAction(action: () -> Unit) = editText?.setOnEditorAction(action)

fun TextView.setOnEditorActionListener(action: () -> Unit) = setOnEditorAction(action)

/** Runs [action] after each change of the text. */
fun TextView.setOnTextChanged(action: () -> Unit) {
    doAfterTextChanged { action() }
}

fun TextInputLayout.setOnTextChanged(action: () -> Unit) {
    editText?.setOnTextChanged(action)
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

fun TextView.setTextOrGone(sequence: CharSequence?) = applyText(sequence)

@JvmName("setTextOrGoneOf")
fun setTextOrGone(view: TextView, sequence: CharSequence?) = view.applyText(sequence)

fun TextView.setTextOrHide(sequence: CharSequence?) = applyText(sequence)

fun TextView.setOptionalText(sequence: CharSequence?) = applyText(sequence)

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

fun RecyclerView.setupList() = setVerticalLayout()

/** A vertical list, with [decoration] (a divider) when one is given. */
fun RecyclerView.setUp(decoration: RecyclerView.ItemDecoration? = null) {
    setVerticalLayout()
    decoration?.let(::addItemDecoration)
}

/** Adds a decoration (a divider) to the list. */
fun RecyclerView.setItemDecoration(decoration: RecyclerView.ItemDecoration) = addItemDecoration(decoration)

fun RecyclerView.addDivider(decoration: RecyclerView.ItemDecoration) = addItemDecoration(decoration)

fun RecyclerView.addDecoration(decoration: RecyclerView.ItemDecoration) = addItemDecoration(decoration)

fun RecyclerView.applyItemDecoration(decoration: RecyclerView.ItemDecoration) = addItemDecoration(decoration)

fun RecyclerView.addBottomlessDivider(decoration: RecyclerView.ItemDecoration) = addItemDecoration(decoration)

/** The toolbar's first child (its title, or the view a screen put there); null while it has none. */
fun Toolbar.innerView(): View? = if (childCount > 0) getChildAt(0) else null

/** Rows change in place, without the list's change animations. */
fun RecyclerView.disableItemAnimator() {
    itemAnimator = null
}

/**
 * A list inside a clickable row: its touches go to the row around it, so tapping the list
 * clicks the row instead of being taken by the list.
 */
@SuppressLint("ClickableViewAccessibility")
fun RecyclerView.passThroughTouches() {
    setOnTouchListener { _, event -> (parent as? View)?.onTouchEvent(event) ?: false }
}
