/*
 * Shows a non-cancelable dialog with one text field, configured from the arguments' hint, input
 * type, max length and validation. Both the positive button and the keyboard action call validate
 * and then resolve. resolve posts the text to the parent fragment manager under the validation's
 * name, or "dialog" without one, clears that key's listener and dismisses. The dialog is dismissed
 * when its state is saved.
 */
package com.melverix

import com.bralalin.mobile.R
import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.bralalin.mobile.view.getInput
import com.bralalin.mobile.view.setMaxLength
import core.bralalin.utils.validation.ValidationFields

/**
 * A custom [TextEntryDialogFragment] that allows the user to enter in a value. This can validate
 * the value to test if it meets the requirements.
 *
 * Using [TextEntryDialogBuilder] your able to display this dialog.
 */
class TextEntryDialogFragment : SimpleDialogFragment() {

  /**
   * A null validation means only the required-field check runs.
   */
  private val validation: ValidationFields? by lazy {
    BundleCompat.getSerializable(requireArguments(), "validation", ValidationFields::class.java)
  }
  /**
   * Null until the dialog view exists, so validate returns false.
   */
  private val editText: TextInputLayout?
    get() = dialog?.findViewById(R.id.edit_text)

  override fun buildDialog(): AlertDialog.Builder =
    MaterialAlertDialogBuilder(requireActivity()).apply {
      setMessage(message)
      setTitle(title)
      // The positive listener is empty because onCreateDialog replaces its click handling. The
      // negative button only closes the dialog and posts no result.
      if (posButton != -1) setPositiveButton(posButton) { _, _ -> }
      if (negButton != -1) setNegativeButton(negButton) { _, _ -> }
      setCancelable(false)
      this@TextEntryDialogFragment.isCancelable = false
      setView(
        (layoutInflater.inflate(
          R.layout.dialog_add_input,
          null,
        ) as TextInputLayout)
          .apply {
            // Inside this apply, editText is the inflated layout's own EditText, not the fragment
            // property.
            editText?.hint = bundle.getCharSequence("hint")
            if (bundle.containsKey("max_length")) {
              editText?.setMaxLength(bundle.getInt("max_length"))
            }
            // Falls back to plain text when the builder wrote no "input" key.
            editText?.inputType = bundle.getInt("input", InputType.TYPE_CLASS_TEXT)
            // The action resolves when there is no key event or the event is not a key-up, and the
            // input validates. A hardware Enter therefore resolves once, on key-down.
            editText?.setOnEditorActionListener { _, _, event ->
              if ((event == null || event.action != KeyEvent.ACTION_UP) && validate()) {
                resolve()
                return@setOnEditorActionListener true
              }
              false
            }
          }
      )
    }

  fun resolve() {
    val requestKey = validation?.name ?: "dialog"
    parentFragmentManager.setFragmentResult(
      requestKey,
      bundleOf("dialog" to editText?.getInput()),
    )
    // Clearing after posting means later results on this key need a new listener.
    parentFragmentManager.clearFragmentResultListener(requestKey)
    dismiss()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // Dismissing before the state is saved keeps the dialog from being restored, and the typed
    // text is lost.
    dismissAllowingStateLoss()
    super.onSaveInstanceState(outState)
  }

  fun validate(): Boolean {
    val validation = validation
    val input = editText ?: return false
    return validation?.let { validateLayout(it, input) }
      ?: validateLayout(ValidationFields.FIELD_REQUIRED, input)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog =
    super.onCreateDialog(savedInstanceState).apply {
      setOnShowListener {
        // Setting the listener after show replaces the dialog's auto-dismiss, so invalid input
        // leaves the dialog open.
        getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
          if (validate()) {
            resolve()
          }
        }
      }
    }
}
