/*
 * Supplies values for EditEmailAddressActivity, with kind choosing which one. Kind 0 inflates a
 * view, looks up its five required child views in a fixed order and wraps them in a
 * ChangeEmailBinding. Kinds 1 to 3 return views from the activity's existing binding. Any other
 * kind sends an email update request built from the two lazy email fields and returns Unit.
 */
package unnamed

import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputLayout
import com.bralalin.mobile.account.features.profile.EditEmailAddressActivity
import com.bralalin.mobile.account.features.profile.EditEmailUpdateCallback
import com.bralalin.mobile.databinding.ChangeEmailBinding
import com.bralalin.mobile.view.textOf
import com.melverix.sendRequestDeferred
import core.bralalin.account.AccountService
import java.util.Locale

class EditEmailFieldProvider(
    private val activity: EditEmailAddressActivity,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // The view is inflated without a parent, so it is not attached to any container
                // here.
                val view = activity.layoutInflater.inflate(2131624039, null, false)
                // Id of the view currently being looked up, reported if it is missing
                var missingId = 2131427787
                // Each lookup runs only after the previous one succeeded. The first null result
                // skips the rest and leaves missingId at that view's id.
                val newEmailLayout = ViewBindings.a(2131427787, view) as TextInputLayout?
                if (newEmailLayout != null) {
                    missingId = 2131427789
                    val passwordLayout = ViewBindings.a(2131427789, view) as TextInputLayout?
                    if (passwordLayout != null) {
                        missingId = 2131427790
                        val firstTextView = ViewBindings.a(2131427790, view) as TextView?
                        if (firstTextView != null) {
                            missingId = 2131428074
                            val secondTextView = ViewBindings.a(2131428074, view) as TextView?
                            if (secondTextView != null) {
                                missingId = 2131429412
                                val submitButton = ViewBindings.a(2131429412, view) as Button?
                                if (submitButton != null) {
                                    // The root view must be a ScrollView; any other root type
                                    // throws a ClassCastException instead of the missing-view
                                    // error.
                                    return ChangeEmailBinding(
                                        view as ScrollView,
                                        newEmailLayout,
                                        passwordLayout,
                                        firstTextView,
                                        secondTextView,
                                        submitButton,
                                    )
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the lookups returned null. The id is turned into its
                // resource name for the message.
                throw NullPointerException("Missing required view with ID: ".concat(view.resources.getResourceName(missingId)))
            }

            1 -> activity.binding.credentialsNewEmailEt

            2 -> activity.binding.credentialsPasswordEt

            3 -> activity.binding.submitButton

            else -> {
                // The confirm field's text goes first. Only the email field's text is lowercased,
                // and Locale.ROOT keeps that result independent of the device language.
                sendRequestDeferred(AccountService.UpdateEmail(
                    activity.confirmEmailFieldLazy.value.textOf(),
                    activity.emailFieldLazy.value.textOf().lowercase(Locale.ROOT)
                ), DefaultValueSupplier(5), EditEmailUpdateCallback(activity))
                Unit
            }
        }
    }
}
