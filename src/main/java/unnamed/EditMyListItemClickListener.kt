/*
 * Handles taps on the four quantity steppers of the list item edit screen. The type value picks
 * the field and direction: 0 raises the desired quantity, 1 lowers it, 2 raises the purchased
 * quantity and any other value lowers it. Each branch reads the current value from the activity's
 * binding and passes it, with the tapped view, to the activity's static helper. It then writes the
 * result back to the same binding field.
 */
package unnamed

import android.view.View
import com.bralalin.mobile.mylists.features.manage.EditMyListItemActivty

class EditMyListItemClickListener(
    val activity: EditMyListItemActivty,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (this.type) {
            0 -> {
                val binding = this.activity.binding
                // A null view throws NullPointerException here, before any quantity changes.
                val view = v!!
                binding.desiredQuantity =
                    EditMyListItemActivty.incrementQuantity(view, this.activity.binding.desiredQuantity)
            }
            1 -> {
                val binding = this.activity.binding
                val view = v!!
                binding.desiredQuantity =
                    EditMyListItemActivty.decrementQuantity(view, this.activity.binding.desiredQuantity)
            }
            2 -> {
                val binding = this.activity.binding
                val view = v!!
                binding.purchasedQuantity =
                    EditMyListItemActivty.incrementQuantity(view, this.activity.binding.purchasedQuantity)
            }
            else -> {
                val binding = this.activity.binding
                val view = v!!
                binding.purchasedQuantity =
                    EditMyListItemActivty.decrementQuantity(view, this.activity.binding.purchasedQuantity)
            }
        }
    }
}
