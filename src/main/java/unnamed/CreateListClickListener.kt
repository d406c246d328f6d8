/*
 * Handles three buttons of the list creation screen, chosen by kind: adding a co-owner, creating
 * the list, and switching to a starter list. The create and starter paths both validate the
 * project form first, passing true and false respectively, and do nothing more when validation
 * fails.
 */
package unnamed

import android.view.View

import com.bralalin.mobile.databinding.ProjectCreateInnerBinding
import com.bralalin.mobile.mylists.features.create.CreateMyListActivity
import com.bralalin.mobile.mylists.features.starterlists.SelectStarterListFragment
import com.bralalin.mobile.mylists.features.validateProjectForm
import com.melverix.sendRequestDefault

import core.bralalin.list.MyListService
import core.bralalin.list.model.MyList

class CreateListClickListener(private val activity: CreateMyListActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Add co-owner button
                activity.addCoownerFromInput()
            }

            1 -> {
                // Create button
                val projectCreateInnerBinding: ProjectCreateInnerBinding = activity.binding.projectForm

                // Only a valid form becomes a MyList; the same list object goes to both the create
                // request and its callback.
                if (projectCreateInnerBinding.validateProjectForm(true)) {
                    val newProjectList: MyList = activity.buildMyList()

                    // Send the create list request
                    MyListService.CreateMyList(newProjectList)
                        .sendRequestDefault(SwitchCallbackDispatcher(8, activity, newProjectList))
                }
            }

            else -> {
                // Use starter list button
                val projectCreateInnerBinding: ProjectCreateInnerBinding = activity.binding.projectForm

                // Starter lists are picked on a separate screen launched through the activity's
                // result launcher, with the result handled by MultiLambdaRouter(14).
                if (projectCreateInnerBinding.validateProjectForm(false)) {
                    // Launch the starter list selection
                    activity.launchForResult(
                        activity.resultLauncher,
                        SelectStarterListFragment::class.java,
                        MultiLambdaRouter(14)
                    )
                }
            }
        }
    }
}
