/*
 * Lazily supplies one of three values for EmailYourListActivity, chosen by mode: a binding
 * inflated with no parent, the binding's authUsersRv after it gets an adapter over an empty list,
 * or the list ID extra.
 */
package unnamed

import android.view.ViewGroup
import com.bralalin.mobile.databinding.EmailYourListBinding
import com.bralalin.mobile.mylists.features.EmailYourListActivity
import com.bralalin.mobile.mylists.features.EmailYourListAdapter

class EmailYourListProvider(val activity: EmailYourListActivity, val mode: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (mode) {
        0 -> {
            val binding = EmailYourListBinding.inflate(activity.getLayoutInflater(), null as ViewGroup?, false)
            binding
        }
        1 -> {
            (activity.binding.value as EmailYourListBinding).authUsersRv.apply {
                adapter = EmailYourListAdapter(emptyList(), Int.MAX_VALUE)
            }
        }
        else -> {
            // Throws when the LIST_ID extra is absent.
            requireNotNull(activity.extras.getString("LIST_ID"))
        }
    }
}
