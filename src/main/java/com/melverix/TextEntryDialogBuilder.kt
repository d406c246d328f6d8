package com.melverix

import android.os.Bundle
import core.bralalin.utils.validation.ValidationFields

class TextEntryDialogBuilder(navigator: Navigator, title: String?, message: CharSequence?) :
  SimpleDialogFragment.Builder<TextEntryDialogBuilder>(navigator, title, message) {

  var hint: String? = null
  /**
   * Written to the "input" key only when set. Otherwise the fragment's fallback input type
   * applies.
   */
  var inputType : Int = DEFAULT_FLAG
  var validation: ValidationFields? = null

  companion object {
    const val DEFAULT_FLAG = 0
  }

  /**
   * Shows the dialog; [callback] gets the text entered, which the dialog posts under its
   * validation's name ("dialog" without one).
   */
  fun show(callback: (String) -> Unit) {
    navigator.dialogFragmentManager.setFragmentResultListener(validation?.name ?: "dialog", navigator) { _, result ->
      result.getString("dialog")?.let(callback)
    }
    build().showFor(navigator, message.toString())
  }

  override fun build(): SimpleDialogFragment =
    TextEntryDialogFragment().apply { arguments = toBundle() }

  /** Converts the [TextEntryDialogBuilder] to a [Bundle] with all given data. */
  override fun toBundle(): Bundle = super.toBundle().apply {
    putSerializable("validation", validation)
    putCharSequence("hint", hint)
    if (inputType != DEFAULT_FLAG) putInt("input", inputType)
  }

  /**
   * Rejected outright because the text entry dialog only ever wires positive and negative buttons.
   */
  override fun setNeutralButton(neutralButton: Int): SimpleDialogFragment.Builder<TextEntryDialogBuilder> =
    throw IllegalArgumentException("Do not use Neutral Button for Text Entry Dialog")
}
