package com.melverix

import android.content.DialogInterface
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.util.Consumer
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.bralalin.mobile.R
import core.bralalin.utils.log
import core.utils.getAppContext
import core.utils.getResources

/**
 * Dialog whose setup travels in its arguments Bundle, so it can be rebuilt from them after
 * recreation. Clicks are reported to the parent fragment manager under this fragment's tag.
 */
open class SimpleDialogFragment : DialogFragment() {
  companion object {
    const val BUNDLE_TITLE = "title"
    const val BUNDLE_MESSAGE = "message"
    const val BUNDLE_POS_BUTTON = "positive"
    const val BUNDLE_NEG_BUTTON = "negative"
    const val BUNDLE_NEU_BUTTON = "neutral"
    const val BUNDLE_ITEMS = "items"
  }

  open class Builder<T : Builder<T>>(
    val navigator: Navigator,
    val title: String?,
    val message: CharSequence?,
  ) {
    constructor(
      navigator: Navigator,
      title: String?,
      @StringRes message: Int,
      vararg args: Any,
    ) : this(
      navigator,
      title,
      getResources().getString(message, *args),
    )

    var positiveButton: Int? = null
    var negativeButton: Int? = null
    var neutralButton: Int? = null
    var items: Array<String>? = null

    /** Build the dialog fragment; does not display it. */
    open fun build(): SimpleDialogFragment {
      return SimpleDialogFragment().also { it.arguments = toBundle() }
    }

    /** Sets the Positive Button to display on the dialog builder. */
    fun setPositiveButton(@StringRes positiveButton: Int) = apply {
      this.positiveButton = positiveButton
    }

    /**
     * Sets up positive with cancel buttons for a dialog action.
     *
     * Sets the positive button to a custom string resource and sets the negative button to a `Cancel` button.
     *
     * @param positiveButton a resource for what the positive button's name should be.
     */
    fun setPositiveWithCancel(@StringRes positiveButton: Int) = apply {
      setPositiveButton(positiveButton)
      setNegativeButton(R.string.cancel)
    }

    /** Sets the Negative Button to display on the dialog builder. */
    fun setNegativeButton(@StringRes negativeButton: Int) = apply {
      this.negativeButton = negativeButton
    }

    /** Sets the Neutral Button to display on the dialog builder. */
    open fun setNeutralButton(@StringRes neutralButton: Int) = apply {
      this.neutralButton = neutralButton
    }

    /**
     * Shows the dialog, tagged with its message. Without any button an `Ok` button is used.
     * A non-empty message is required when a [callback] is given.
     */
    fun show(callback: Consumer<Any>?) {
      val positiveButton = positiveButton
      val message = message
      // With no button set, Ok is added. The title check runs only when buttons were set
      // explicitly, and it only logs, never throws.
      if (positiveButton == null && negativeButton == null && neutralButton == null) {
        setPositiveButton(R.string.ok)
      } else if (items.isNullOrEmpty() && title.isNullOrBlank()) {
        IllegalStateException("Dialog needs a title for accessibility: $message")
          .log()
      }

      // The message text doubles as the fragment tag, which onClick needs to report results. A
      // null or empty message means the dialog is never shown.
      val tag = message?.toString()?.ifEmpty { null }
      if (tag != null) {
        build().showFor(
          navigator,
          tag,
          callback?.let { consumer -> { result: Any -> consumer.accept((result as Bundle).getInt("dialog")) } },
        )
        return
      }
      // Reached only when nothing was shown. A callback here could never fire, so it fails instead
      // of being silently dropped.
      require(callback == null) { "Message is needed if dialog response is used" }
    }

    /**
     * Shows the dialog with [click] as its response listener. With two or more buttons only the
     * positive one runs it; a lone button (or a cancel, which only such a dialog allows) always does.
     */
    fun showWithPositive(click: () -> Any?) {
      show(Consumer<Any> {
        if (it == DialogInterface.BUTTON_POSITIVE || listOfNotNull(positiveButton, negativeButton, neutralButton).size < 2) click()
      })
    }

    /** Sets the positive button with a `Cancel` button (as [setPositiveWithCancel]). */
    fun setButtonText(@StringRes positiveButton: Int) = setPositiveWithCancel(positiveButton)

    /** Shows the dialog; [listener] gets the button clicked (DialogInterface.BUTTON_...). */
    fun showWithListener(listener: (Int) -> Unit) {
      show(Consumer<Any> { listener(it as Int) })
    }

    /** Collects the builder's data into the dialog fragment's arguments [Bundle]. */
    open fun toBundle(): Bundle {
      return Bundle().apply {
        putString(BUNDLE_TITLE, title)
        putCharSequence(BUNDLE_MESSAGE, message)
        positiveButton?.let { putInt(BUNDLE_POS_BUTTON, it) }
        neutralButton?.let { putInt(BUNDLE_NEU_BUTTON, it) }
        negativeButton?.let { putInt(BUNDLE_NEG_BUTTON, it) }
        putStringArray(BUNDLE_ITEMS, items)
      }
    }
  }

  val title: String? by lazy { bundle.getString(BUNDLE_TITLE) }
  /**
   * Throws on first access when the builder's message was null.
   */
  val message: CharSequence by lazy { requireNotNull(bundle.getCharSequence(BUNDLE_MESSAGE)) }
  /**
   * -1 marks a button that was not set.
   */
  val posButton: Int by lazy { bundle.getInt(BUNDLE_POS_BUTTON, -1) }
  val negButton: Int by lazy { bundle.getInt(BUNDLE_NEG_BUTTON, -1) }
  private val neuButton: Int by lazy { bundle.getInt(BUNDLE_NEU_BUTTON, -1) }
  private val items: Array<String>? by lazy { bundle.getStringArray(BUNDLE_ITEMS) }

  val bundle: Bundle
    get() = requireArguments()

  /**
   * Cancelling is reported exactly like a negative click, so receivers cannot tell the two apart.
   */
  override fun onCancel(dialog: DialogInterface) {
    onClick(DialogInterface.BUTTON_NEGATIVE)
  }

  open fun buildDialog(): AlertDialog.Builder {
    return MaterialAlertDialogBuilder(requireActivity()).apply {
      setBackground(requireActivity().getDrawable(bralalin.library.R.drawable.ic_warning_24_vector))
      val listener: DialogInterface.OnClickListener =
        DialogInterface.OnClickListener { _: DialogInterface, which: Int ->
          this@SimpleDialogFragment.onClick(which)
        }
      var count = 0
      // A list takes precedence: the message becomes the title and any buttons are ignored.
      if (items != null) {
        setTitle(message)
        setItems(items, listener)
      } else {
        if (posButton != -1) {
          count++
          setPositiveButton(posButton, listener)
        }
        if (neuButton != -1) {
          count++
          setNeutralButton(neuButton, listener)
        }
        if (negButton != -1) {
          count++
          setNegativeButton(negButton, listener)
        }
        // True only for a lone Ok button. For example, Ok plus Cancel gives count 2, so it is
        // false.
        val isOkOnly = posButton == R.string.ok && count == 1
        setMessage(message)
        // An untitled dialog with only an Ok button gets an icon as title while accessibility is on
        setTitle(
          title ?: run {
            if (!isOkOnly) return@run null
            val accessibilityEnabled =
              try {
                Settings.Secure.getInt(
                  getAppContext().contentResolver,
                  Settings.Secure.ACCESSIBILITY_ENABLED,
                ) == 1
              } catch (e: Settings.SettingNotFoundException) {
                false
              }
            if (!accessibilityEnabled) return@run null
            requireContext().getDrawable(R.drawable.ic_launcher_black_alpha)?.let {
              it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
              // The one-character placeholder exists only to carry the image span over range 0 to
              // 1.
              SpannableStringBuilder(".").also { spannable ->
                spannable.setSpan(ImageSpan(it), 0, 1, 0)
              }
            }
          }
        )
      }
      // Cancelable only with exactly one button. List dialogs keep count 0, so they are never
      // cancelable.
      this.setCancelable(count == 1)
      this@SimpleDialogFragment.isCancelable = count == 1
    }
  }

  fun onClick(which: Int) {
    // Throws for a fragment shown without a tag.
    val methodName = requireNotNull(tag)
    parentFragmentManager.setFragmentResult(methodName, bundleOf("dialog" to which))
    parentFragmentManager.clearFragmentResultListener(requireNotNull(tag))
  }

  override fun onResume() {
    super.onResume()
    // List dialogs have no message view whose links need to be clickable.
    if (!items.isNullOrEmpty()) {
      return
    }
    dialog?.findViewById<TextView>(android.R.id.message)?.movementMethod =
      LinkMovementMethod.getInstance()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
    super.onCreateDialog(savedInstanceState)
    return buildDialog()
      .create()
      .apply {
        // Touches outside never cancel, even when the dialog is cancelable.
        setCanceledOnTouchOutside(false)
      }
  }
}
