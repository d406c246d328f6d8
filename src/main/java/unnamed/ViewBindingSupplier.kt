/*
 * Supplies one of three objects for MyDesignListActivity by kind: the screen binding, a search
 * binding placed inside the header's search container, or a MyDesignAdapter over the activity's
 * designs.
 */
package unnamed

import com.bralalin.mobile.augmentedreality.mydesigns.MyDesignListActivity
import com.bralalin.mobile.databinding.MyDesignsScreenBinding
import com.bralalin.mobile.databinding.SearchDesignBinding

class ViewBindingSupplier(
    private val activity: MyDesignListActivity,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> MyDesignsScreenBinding.inflate(activity.layoutInflater)
            // attachToParent is true, so the search view joins searchContainer right away.
            // activity.binding must already be available.
            1 -> SearchDesignBinding.inflate(activity.layoutInflater, activity.binding.header.searchContainer, true)
            else -> activity.MyDesignAdapter(activity.designs)
        }
}
