/*
 * Keeps the activity's selectedSubcategories in step with the list's checked items: each click
 * looks up the clicked BusinessSubcategory, then adds it to the selection or removes it, depending
 * on the item's checked state at that position.
 */
package unnamed

import android.view.View
import android.widget.AdapterView
import com.bralalin.mobile.account.features.profile.SelectBusinessSubcategoryActivity
import core.bralalin.account.model.BusinessSubcategory

class SubcategoryItemClickListener(private val activity: SelectBusinessSubcategoryActivity) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val listView = activity.listView
        // The cast throws if the list holds anything other than BusinessSubcategory items.
        val selectedItem = listView.getItemAtPosition(position) as BusinessSubcategory
        if (listView.isItemChecked(position))
            activity.selectedSubcategories += selectedItem
        else
            activity.selectedSubcategories -= selectedItem
    }
}
