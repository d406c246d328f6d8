package unnamed

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * The window insets of a screen's content view. Kind 14 is the full-screen player, whose content
 * lies under the system bars: it takes the insets, so no view below pads for them.
 */
class ContentViewCallback(val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat =
        WindowInsetsCompat.CONSUMED
}
