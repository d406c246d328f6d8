/*
 * Handles two clicks on a ModalActivity, chosen by action. Action 0 validates the first and last
 * name fields of a PersonalProfileActivity and, after the user confirms, calls callChangeName. Any
 * other value launches AddAuthorizedStoresFragment from a SelectAuthorizedStoresActivity, with the
 * result going to SelectAuthorizedStoresCallback.
 */
package com.bralalin.mobile.account.features.profile

import android.view.View
import com.bralalin.mobile.R
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.bralalin.mobile.wallet.features.authpurchaser.AddAuthorizedStoresFragment
import com.bralalin.mobile.wallet.features.authpurchaser.SelectAuthorizedStoresActivity
import core.bralalin.managedverbiage.ManagedVerbiage
import core.bralalin.utils.validation.ValidationFields
import unnamed.SelectAuthorizedStoresCallback

class PersonalProfileClickListener(private val activity: ModalActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // The cast smart-casts activity for the rest of this branch. Passing any other
                // activity type with action 0 throws ClassCastException.
                activity as PersonalProfileActivity
                val isValidFirstName = validateLayout(ValidationFields.FIRST_NAME, activity.binding.personalFnameEt)
                val isValidLastName = validateLayout(ValidationFields.LAST_NAME, activity.binding.personalLnameEt)
                // Both names are validated before combining, so each field shows its own error.
                val isValidProfileEdit = isValidFirstName and isValidLastName
                if (isValidProfileEdit) {
                    val builder = activity.makeDialog(
                        R.string.account_confirm_title,
                        ManagedVerbiage.ACCOUNT_INFO_CVV_WARNING.text(),
                    )
                    builder.setPositiveWithCancel(R.string.account_confirm_save)
                    builder.showWithPositive { activity.callChangeName() }
                }
            }
            else -> {
                // The same rule applies here: any action other than 0 needs a
                // SelectAuthorizedStoresActivity, or the cast throws.
                activity as SelectAuthorizedStoresActivity
                activity.launchForResult(
                    activity.activityLauncher,
                    AddAuthorizedStoresFragment::class.java,
                    SelectAuthorizedStoresCallback(activity, 1)
                )
            }
        }
    }
}
