/*
 * Produces on demand either the edit screen's view binding or the MyListItem passed in the
 * activity's extras; each call inflates or reads anew.
 */
package unnamed

import androidx.core.os.BundleCompat
import com.bralalin.mobile.databinding.ProjectListEditItemScreenBinding
import com.bralalin.mobile.mylists.features.manage.EditMyListItemActivty
import core.bralalin.list.model.MyListItem

/** Supplies the binding or the list item of an [EditMyListItemActivty], selected by [caseIndex]. */
internal class EditMyListItemProvider(
    private val activity: EditMyListItemActivty,
    private val caseIndex: Int
) : () -> Any? {
    override fun invoke(): Any {
        // Any case other than 0 throws IllegalArgumentException when the extras hold no
        // "LIST_ITEM" parcelable.
        return when (caseIndex) {
            0 -> ProjectListEditItemScreenBinding.inflate(activity.layoutInflater)
            else -> requireNotNull(BundleCompat.getParcelable(activity.extras, "LIST_ITEM", MyListItem::class.java))
        }
    }
}
