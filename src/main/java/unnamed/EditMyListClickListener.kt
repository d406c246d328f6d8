/*
 * Handles clicks on the edit-list screen: kind 0 adds a co-owner, and any other kind saves the
 * list. Saving validates the project form, builds an updated list from the form fields and the
 * chosen co-owners, and sends an edit request whose response goes back to the activity.
 */
package unnamed

import android.view.View
import com.bralalin.mobile.mylists.features.manage.EditMyListActivity
import com.bralalin.mobile.mylists.features.validateProjectForm
import com.bralalin.mobile.view.inputText
import com.melverix.sendRequestDefault
import core.bralalin.list.MyListService
import core.utils.parseDoubleOrZero

class EditMyListClickListener(
    private val activity: EditMyListActivity,
    private val kind: Int,
) : android.view.View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> activity.addCoowner()
            else -> run {
                (
                    activity.getCoownerAdapter()
                        .selectedCoOwners
                        .also {
                            // When validation fails, nothing is updated or sent. The selected
                            // co-owners are read either way but only used past this check.
                            if (activity.binding.projectForm.validateProjectForm(true)) {
                                // The list returned by update is what is sent. That same object,
                                // together with the response, goes to onEditMyList.
                                activity.myList
                                    .update(
                                        activity.binding.projectForm.projectListName
                                            .inputText(),
                                        activity.binding.projectForm.projectListDescription
                                            .inputText(),
                                        activity.binding.projectForm.autoCompleteInput
                                            .text.toString(),
                                        activity.binding.projectForm.projectListBudget
                                            .inputText()
                                            .parseDoubleOrZero(),
                                        // Only the owner may change the co-owners; others keep the saved ones
                                        if (activity.myList.owner) it else activity.myList.coOwners,
                                        activity.binding.projectForm.projectListNotes.inputText(),
                                    ).let { myList ->
                                        sendRequestDefault(MyListService.EditMyList(myList)) { activity.onEditMyList(myList, it) }
                                    }
                            }
                        }
                )
            }
        }
    }
}
