/*
 * Click listener that steps the desired quantity in an edit registry item screen's binding up for
 * kind 0 and down for any other kind, using the list item editor's helpers.
 */
package unnamed

import android.view.View
import com.bralalin.mobile.giftregistry.features.items.EditRegistryItemActivty
import com.bralalin.mobile.mylists.features.manage.EditMyListItemActivty

class EditItemClickListener(
    val activity: EditRegistryItemActivty,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The helper takes the clicked view and the current value and returns the new
                // value, which is written back to the binding.
                activity.binding.desired =
                    EditMyListItemActivty.incrementQuantity(view, activity.binding.desired)
            }
            else -> {
                activity.binding.desired =
                    EditMyListItemActivty.decrementQuantity(view, activity.binding.desired)
            }
        }
    }
}
