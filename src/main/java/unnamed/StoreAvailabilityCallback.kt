/*
 * A single callback for ProductAvailabilityStoreListActivity whose branch is set by type. Type 0
 * runs an address search and returns true. Type 1 finishes the activity. Other types take the
 * argument as the store list, attach a new StoreInventoryAdapter honoring the filter toggle, hide
 * the keyboard and switch the empty view. Types 1 and above return Unit.
 */
package unnamed

import com.bralalin.mobile.products.ProductAvailabilityStoreListActivity
import com.bralalin.mobile.products.StoreInventoryAdapter
import com.bralalin.mobile.view.toggleEmptyView

class StoreAvailabilityCallback(
    private val activity:ProductAvailabilityStoreListActivity,
    private val type:Int,
):(Any?)->Any{
    override fun invoke(p1: Any?): Any {
        when(type){
            0-> {
                    activity.searchByAddress()
                return true
            }
            1->{
                activity.finish()
            }
            else->{
                // List<Nothing> fits whatever element type the adapter takes
                @Suppress("UNCHECKED_CAST")
                val list = p1 as List<Nothing>
                val adapter = StoreInventoryAdapter(activity, list, activity.binding.filterToggle.isChecked)
                activity.binding.recyclerView.adapter = adapter
                activity.hideSoftKeyboard()
                // This runs after the adapter is attached, so the empty view matches the new list.
                toggleEmptyView(adapter,activity.binding.notInStock)
            }
        }
        return Unit
    }
}
