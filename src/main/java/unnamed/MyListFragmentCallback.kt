package unnamed

import android.content.Intent
import com.bralalin.mobile.mylists.features.manage.MyListFragment
import kotlin.jvm.functions.Function1

class MyListFragmentCallback(
    val fragment: MyListFragment,
    val kind: Int
) : Function1<Any?, Any?> {
    /**
     * kind decides the call and what p1 must be: a String for 0 and 3, an Intent for 1, a List for
     * 2. Other kinds ignore p1.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                MyListFragment.onEmailEntered(fragment, p1 as String)
            }
            1 -> {
                MyListFragment.putScanExtras(fragment, p1 as Intent)
            }
            2 -> {
                MyListFragment.updateMenuVisibility(fragment, p1 as List<*>)
            }
            3 -> {
                MyListFragment.onReloadRequested(fragment, p1 as String)
            }
            else -> {
                fragment.back()
                Unit
            }
        }
    }
}
