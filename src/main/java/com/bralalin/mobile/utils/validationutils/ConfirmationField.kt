package com.bralalin.mobile.utils.validationutils

import com.bralalin.mobile.view.getInputText
import com.google.android.material.textfield.TextInputLayout

/**
 * Checks that this field repeats [mirrorLayout]'s text, compared trimmed and in lower case as
 * e-mail addresses are; a mismatch shows its message on this field, a match leaves the field's
 * own check in place.
 */
fun TextInputLayout.validateConfirmationField(mirrorLayout: TextInputLayout): Boolean {
  val matches = getInputText().trim().lowercase() == mirrorLayout.getInputText().trim().lowercase()
  if (!matches) error = "${hint ?: "This field"} does not match"
  return matches
}
