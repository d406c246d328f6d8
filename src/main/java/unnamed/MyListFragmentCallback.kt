/*
 * A single-argument callback for a my-list fragment, where the kind value picks the fragment
 * action that receives the argument.
 */
package unnamed

import android.content.Intent
import com.bralalin.mobile.mylists.features.manage.MyListFragment

class MyListFragmentCallback(
    val fragment: MyListFragment,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Each branch casts the argument without a check, so a wrong type throws
        // ClassCastException. The last branch ignores the argument and returns Unit.
        return when (kind) {
            0 -> {
                fragment.viewModel.emailList(listOf(p1 as String))
            }
            1 -> {
                fragment.putScanExtras(p1 as Intent)
            }
            2 -> {
                fragment.updateMenuVisibility(p1 as List<*>?)
            }
            3 -> {
                fragment.viewModel.mMyList.load()
            }
            else -> {
                fragment.back()
                Unit
            }
        }
    }
}
