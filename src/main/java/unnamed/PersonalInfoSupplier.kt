/*
 * Supplies work for the personal profile screen by type. Type 0 inflates the view binding. Any
 * other type reads the first and last name fields and passes both to the save handler.
 */
package unnamed

import com.bralalin.mobile.account.features.profile.PersonalProfileActivity
import com.bralalin.mobile.databinding.ActivityPersonalInfoBinding
import com.bralalin.mobile.view.inputText

class PersonalInfoSupplier(
    private val activity: PersonalProfileActivity,
    private val type: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                ActivityPersonalInfoBinding.inflate(activity.layoutInflater)
            }
            else -> {
                val firstName = inputText(activity.binding.value.personalFnameEt)
                val lastName = inputText(activity.binding.value.personalLnameEt)
                activity.personalProfileSavePressed(firstName, lastName)
                Unit
            }
        }
    }
}
