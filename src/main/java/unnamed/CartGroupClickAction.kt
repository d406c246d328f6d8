/*
 * Forwards a click to a control in the cart group binding, picking the target by the type given at
 * construction.
 */
package unnamed

import android.view.View
import android.widget.TextView

import com.bralalin.mobile.databinding.CartGroupBinding

class CartGroupClickAction(
    private val binding: CartGroupBinding,
    private val type: Int
) : (Any?) -> Any {
    override fun invoke(view: Any?): Any {
        return when (type) {
            0 -> {
                view as TextView
                // Yields performClick's Boolean result, while the other branch yields Unit.
                binding.useLocationButton.performClick()
            }
            else -> {
                view as View
                binding.headerLayout.performClick()
                Unit
            }
        }
    }
}
