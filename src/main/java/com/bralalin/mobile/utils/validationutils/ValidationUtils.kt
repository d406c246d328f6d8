/*
 * Validation helpers for Material text fields, where validate returns null for valid input or a
 * message otherwise. validateView shows that message as the field error, may move focus there, and
 * returns validity. The validateLayout overloads wrap it for optional fields, plain-function
 * callers and silent checks. buildErrorMessage colors a message and, for errors, prefixes a tinted
 * warning icon.
 */
package com.bralalin.mobile.utils.validationutils

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import com.google.android.material.textfield.TextInputLayout
import com.bralalin.mobile.R
import com.bralalin.mobile.view.getInputText

import core.utils.Validatable

fun buildErrorMessage(context: Context, text: String, isError: Boolean) =
  SpannableStringBuilder(text).apply {
    // The color span is set before the prefix is inserted, so the exclusive span does not cover
    // the prefix.
    setSpan(
      ForegroundColorSpan(context.getColor(if (isError) R.color.invalid else R.color.black)), 0, length,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    if (isError) context.getDrawable(R.drawable.ic_warning)?.let {
      @Suppress("SpellCheckingInspection")
      insert(0, "- ")
      it.setTint(context.getColor(R.color.invalid))
      // An ImageSpan draws its drawable at its bounds, so without them the icon would have no
      // size.
      it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
      // The image replaces the first character of the inserted "- ", leaving the icon followed by
      // a space.
      setSpan(ImageSpan(it), 0, 1, 0)
    }
  }

fun Validatable.validateView(layout: TextInputLayout, strict: Boolean = false): Boolean {
  // A hidden field, a disabled layout, a disabled edit text or a missing edit text counts as valid
  // without validating.
  var isValid = layout.visibility != View.VISIBLE || layout.editText?.isEnabled != true || !layout.isEnabled
  if (!isValid) validate(
    value = layout.getInputText(),
    name = layout.hint?.toString(),
    strict = strict
  )?.let { errorMsg ->
    layout.error = errorMsg
    isValid = false
    // Password-toggle fields get a watcher that rechecks on each edit and detaches once valid.
    if (layout.endIconMode == TextInputLayout.END_ICON_PASSWORD_TOGGLE) layout.editText?.addTextChangedListener(
      ValidateViewWatcher(validatable = this, layout = layout, strict = strict)
    )
    // Move focus to this field unless another input already holds it
    val rootView = layout.rootView
    // findFocus gives null when nothing is focused, and null is neither type, so focus then moves
    // here.
    if (rootView is ViewGroup) rootView.findFocus().let {
      if (it !is EditText && it !is TextInputLayout)
        layout.editText?.requestFocus()
    }
  } ?: run {
    layout.error = null
    layout.isErrorEnabled = false
    isValid = true
  }
  return isValid
}

/**
 * Validates the field's text as this kind of text, showing the message on the field; true when it
 * passes. With [allowEmpty] (an optional field) it passes empty.
 */
fun Validatable.validateLayout(layout: TextInputLayout, allowEmpty: Boolean = false): Boolean {
  // An empty optional field passes without calling validate, and any shown error is cleared.
  if (allowEmpty && layout.getInputText().isEmpty()) {
    layout.error = null
    layout.isErrorEnabled = false
    return true
  }
  return validateView(layout)
}

/**
 * Plain-function form for callers not using extension syntax; it never allows empty input and uses
 * non-strict validation.
 */
fun validateLayout(validatable: Validatable, layout: TextInputLayout): Boolean = validatable.validateLayout(layout)

/** The same; with [shouldSetError] false the field is checked without showing a message on it. */
@JvmName("validateLayoutSettingError")
fun validateLayout(validatable: Validatable, layout: TextInputLayout, shouldSetError: Boolean): Boolean =
  if (shouldSetError) validatable.validateLayout(layout)
  else validatable.validate(layout.getInputText(), layout.hint?.toString(), false) == null

/**
 * Receiver-swapped form of validatable.validateLayout(this), with the same defaults.
 */
fun TextInputLayout.validateLayout(validatable: Validatable): Boolean = validatable.validateLayout(this)
