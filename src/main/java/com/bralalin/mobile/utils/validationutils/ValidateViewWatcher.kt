/*
 * Revalidates a field after each edit and shows the result as the layout's error; once validate
 * returns null, the error is cleared and this watcher detaches from the edit text.
 */
package com.bralalin.mobile.utils.validationutils

import android.text.Editable

import com.google.android.material.internal.TextWatcherAdapter
import com.google.android.material.textfield.TextInputLayout

import core.utils.Validatable

class ValidateViewWatcher(
  val validatable: Validatable,
  val layout: TextInputLayout,
  val strict: Boolean
) :
  TextWatcherAdapter() {
  override fun afterTextChanged(s: Editable) {
    // also hands the result to setError first, so a null result clears the error before the elvis
    // removes the watcher.
    validatable.validate(
      value = s.toString(),
      name = layout.hint?.toString(),
      strict = strict
    ).also(layout::setError) ?: layout.editText?.removeTextChangedListener(this)
  }
}
