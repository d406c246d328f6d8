/*
 * Creates or returns view bindings for TabbedActivity. Type 0 inflates tabbed_actvity with no
 * parent. It then requires the header, navigationView and viewPager views, in that order. Once it
 * has all three, it builds TabbedActvityBinding and inflates tabs_menu into the navigation view.
 * Any other type returns the header binding of the activity's existing binding.
 */
package unnamed

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.bralalin.mobile.R
import com.bralalin.mobile.TabbedActivity
import com.bralalin.mobile.databinding.HeaderBinding
import com.bralalin.mobile.databinding.TabbedActvityBinding

class TabbedBindingProvider(
    private val activity:TabbedActivity,
    private val type:Int,
):()->Any{
    override fun invoke():Any {
        return when(type){
            0->{

                val view = activity.layoutInflater.inflate(R.layout.tabbed_actvity, null, false)
                // missingId is updated before each lookup, so the thrown message names the first
                // absent view. For example, if the header is found but navigationView is not, the
                // message names navigationView.
                var missingId: Int
                val rootView = view
                // Because run is inline, the return inside it leaves invoke with the binding.
                // Reaching the end of run means one lookup failed.
                run {
                    missingId = R.id.header
                    val headerView: View? = ViewBindings.a(R.id.header, rootView)
                    if (headerView != null) {
                        val headerBinding = HeaderBinding.bind(headerView)
                        missingId = R.id.navigationView
                        val navigationView = ViewBindings.a(R.id.navigationView, rootView) as BottomNavigationView?
                        if (navigationView != null) {
                            missingId = R.id.viewPager
                            val viewPager = ViewBindings.a(R.id.viewPager, rootView) as ViewPager2?
                            if (viewPager != null) {
                                return TabbedActvityBinding(
                                        rootView as CoordinatorLayout,
                                        headerBinding, navigationView, viewPager
                                ).also {
                                    // The menu is inflated only after the binding is built, onto
                                    // the same navigationView it holds.
                                    navigationView.inflateMenu(R.menu.tabs_menu)
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

            }
            else->{
                // activity.binding must already be set before this branch runs.
                activity.binding.header

            }
        }
    }
}
