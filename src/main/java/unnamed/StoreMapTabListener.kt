/*
 * Keeps the pager page and the button text colours in step with the toggle group's checked button.
 * The checked button's id is used directly as the page index.
 */
package unnamed

import androidx.core.view.children
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.bralalin.mobile.R
import com.bralalin.mobile.storemapping.StoreMapActivity

class StoreMapTabListener(
    val activity: StoreMapActivity,
) : MaterialButtonToggleGroup.OnButtonCheckedListener {

    override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        // Each check also produces an unchecked event for the old button, and that event is
        // ignored here.
        if (isChecked) {
            activity.getBinding().viewPager.currentItem = checkedId
            // Children that are not MaterialButtons keep their colour; the checked button turns
            // red and every other button turns black.
            group.children.forEach { view ->
                (view as? MaterialButton)?.let { btn ->
                    if (btn.id == checkedId) {
                        btn.setTextColor(activity.getColor(R.color.red))
                    } else {
                        btn.setTextColor(activity.getColor(R.color.black))
                    }
                }
            }
        }
    }
}
