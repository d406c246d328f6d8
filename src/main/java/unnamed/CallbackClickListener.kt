package unnamed

import android.view.View

/**
 * A generic OnClickListener that executes a callback function on click.
 *
 * @param action Identifies the place the listener is used; every value behaves the same.
 * @param onClick The callback to execute when the view is clicked. It receives the clicked view.
 */
class CallbackClickListener(
    private val action: Int,
    private val onClick: (View) -> Unit,
) : View.OnClickListener {
    /**
     * The action value is never read, so every instance behaves the same.
     */
    override fun onClick(v: View) = onClick.invoke(v)
}
