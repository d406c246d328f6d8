/*
 * Handles two callback results for the email-your-list screen, chosen by the type given at
 * construction: type 0 adds the authorized users as co-owners in the list's adapter, and any other
 * type closes the activity.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

import com.bralalin.mobile.mylists.features.EmailYourListActivity
import com.bralalin.mobile.mylists.features.EmailYourListAdapter

import core.bralalin.wallet.model.AuthorizationInfoDTO

class EmailYourListCallback(
    private val activity: EmailYourListActivity,
    private val type: Int
) : (Any) -> Any {
    override fun invoke(dto: Any): Any {
        return when (type) {
            0 -> {
                // Each cast here throws ClassCastException if the callback hands over a value of
                // another type.
                val info = dto as AuthorizationInfoDTO
                ((activity.cellBinding.value as RecyclerView)
                    .adapter as EmailYourListAdapter)
                    .addCoOwners(info.authorizedUsers)
                Unit
            }
            else -> {
                dto as Unit
                activity.finish()
                Unit
            }
        }
    }
}
