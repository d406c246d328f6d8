/*
 * Builds Material snack bars on the implementer's snackbarView for a Navigator. The String and
 * string-resource overloads of showSnackbar work out a default length and an anchor, then hand off
 * to makeSnackBar. The CharSequence makeSnackBar is implemented here, and the resource-id version
 * is left to implementers. When snackbarView is null, the nullable variants return null and the
 * margin variant throws.
 */
package com.melverix

import com.bralalin.mobile.R
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.bralalin.mobile.TabbedActivity
import com.bralalin.mobile.findTabPresenterFragment
import core.utils.getAppContext

/** A [Navigator] that can show snack bars. */
interface Snackable : Navigator {
  /**
   * A highlighted snack bar gets yellow action text; otherwise the action text uses the
   * medium-emphasis on-surface color.
   */
  fun makeSnackBar(sequence: CharSequence?, highlightTitle: Boolean, length: Int, anchor: View?): Snackbar? {
    val root = snackbarView ?: return null
    if (sequence == null) return null

    return Snackbar.make(root, sequence, length)
      .setActionTextColor(
        if (highlightTitle) Color.YELLOW
        else getAppContext().getColor(R.color.material_on_surface_emphasis_medium)
      )
      .setAnchorView(anchor)
  }

  /**
   * The anchor is the bottom_navigation view found through the activity window's decor view. If
   * any step in that chain is null, the anchor is null and the bar sits at the bottom. A
   * highlighted bar defaults to LENGTH_LONG.
   */
  fun showSnackbar(
    sequence: String,
    highlight: Boolean = false,
    length: Int = if (highlight) Snackbar.LENGTH_LONG else Snackbar.LENGTH_SHORT,
  ): Snackbar? = makeSnackBar(
    sequence,
    highlight,
    length,
    activityContext
      ?.window
      ?.decorView
      ?.findViewById<View>(R.id.bottom_navigation),
  )

  /**
   * An anchor is found only when activityContext is a TabbedActivity. This overload goes to the
   * abstract resource-id makeSnackBar.
   */
  fun showSnackbar(
    @StringRes sequence: Int,
    highlight: Boolean = false,
    length: Int = if (highlight) Snackbar.LENGTH_LONG else Snackbar.LENGTH_SHORT,
  ): Snackbar? = makeSnackBar(
    sequence,
    highlight,
    length,
    (activityContext as? TabbedActivity)?.findViewById<View>(R.id.bottom_navigation),
  )

  /**
   * A snack bar of [message] shown for [duration] ms, raised [margin] dp off the bottom; throws when
   * there is no snackbarView.
   */
  fun showSnackbar(message: String, duration: Int, margin: Int): Snackbar =
    requireNotNull(makeSnackBar(message, false, duration, null)).apply {
      (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { it.bottomMargin += (margin * view.resources.displayMetrics.density).toInt() }
    }

  /**
   * Uses the default length, so highlight true gives LENGTH_LONG.
   */
  fun showSnackbarById(@StringRes sequence: Int, highlight: Boolean = false): Snackbar? = showSnackbar(sequence, highlight)

  /** Opens the cart tab. */
  fun loadCartFragment() = findTabPresenterFragment(R.id.cart, this)

  /**
   * The root view for every snack bar.
   */
  val snackbarView: View?

  val viewModelProvider: ViewModelProvider

  fun makeSnackBar(@StringRes sequence: Int, highlightTitle: Boolean, length: Int, anchor: View?): Snackbar?
}
