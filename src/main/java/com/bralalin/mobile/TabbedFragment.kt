/*
 * Hosts one child screen in its own view. On first creation it takes a tab id from the "ID"
 * argument, or the home tab if there is none, and gets a factory for that id from NavigationMap.
 * It creates an instance of the class the factory returns, gives it the returned arguments and
 * adds it to this fragment's container.
 */
package com.bralalin.mobile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.bralalin.mobile.utils.NavigationMap
import com.melverix.PresenterFragment

class TabbedFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = layoutInflater.inflate(R.layout.fragment_tabbed, container, false)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val fragments = childFragmentManager.fragments
        // This is skipped when children already exist or state is being restored, because the
        // child fragment manager then recreates the child itself. Adding it again would stack a
        // second copy.
        if (fragments.isEmpty() && savedInstanceState == null) {
            childFragmentManager.commit {
                // The id is stored as a Long and narrowed to an Int resource id.
                val id = arguments?.takeIf { it.containsKey("ID") }?.getLong("ID")?.toInt() ?: R.id.tab_home
                val frame = view.id
                val pair = NavigationMap.navigationTargets.value[id] as Function0<Pair<Class<*>, Bundle>>
                val p2 = pair.invoke()
                val p3 = requireNotNull((p2.first.newInstance() as? PresenterFragment)?.also { it.arguments = p2.second })
                setReorderingAllowed(true)
                add(frame, p3 as Fragment, null)
            }
        }
    }

    companion object
}
