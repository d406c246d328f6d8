/*
 * Sets the item quantity at the listener's position to 1 when the box is checked and to 0 when it
 * is unchecked, through the fragment's view model.
 */
package unnamed

import android.widget.CompoundButton
import com.bralalin.mobile.mylists.features.manage.AddItemToListsFragment

class ItemListCheckListener(val fragment: AddItemToListsFragment, val position: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        fragment.viewModel.setItemQuantity(position, if (isChecked) 1 else 0)
    }
}
