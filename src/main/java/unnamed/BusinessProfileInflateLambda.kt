/*
 * Serves two jobs for the business profile screen, picked by kind: kind 0 inflates the activity
 * layout and builds its binding, and any other kind reads the address form and saves it. The
 * inflate branch looks up each required child by id in a fixed order. The id of the view being
 * sought stays in id, so a missing view can be reported by its resource name. The save branch
 * reads every field through the activity's binding, so that binding must already exist, as built
 * by the inflate branch.
 */
package unnamed

import android.widget.Button
import android.widget.ScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputLayout
import com.bralalin.mobile.account.features.profile.BusinessProfileActivity
import com.bralalin.mobile.account.service.saveAccountAddress
import com.bralalin.mobile.databinding.ActivityBusinessInfoBinding
import com.bralalin.mobile.databinding.AddressFormBinding
import com.bralalin.mobile.forms.features.selectedCountryCode
import com.bralalin.mobile.forms.features.getSelectedStateCode
import com.bralalin.mobile.view.textOf
import core.bralalin.account.AccountManager
import core.bralalin.account.model.AccountAddress
import core.bralalin.utils.validation.ValidationFields

class BusinessProfileInflateLambda(
  private val activity: BusinessProfileActivity,
  private val kind: Int,
) : Function0<Any> {
  /**
   * Returns the new ActivityBusinessInfoBinding for kind 0 and Unit for every other kind, so
   * callers must cast the result.
   */
  override fun invoke(): Any {
    when (kind) {
      0 -> {
        val defaultMode = BusinessProfileActivity.defaultMode
        // Inflated with no parent and not attached, so the root comes back free and no parent
        // layout params are applied.
        val view = activity.layoutInflater.inflate(2131623984, null, false)
        var id = 2131427495
        val addressFormView = ViewBindings.a(id, view)
        if (addressFormView != null) {
          val bindingFlags = AddressFormBinding.bindingFlags
          val mapper = DataBindingUtil.sMapper
          // Only the nested address form is bound through data binding; the other children are
          // plain lookups passed straight into the binding constructor.
          val binding = ViewDataBinding.bind(null, addressFormView, 2131623999) as AddressFormBinding
          id = 2131427642
          val layout = ViewBindings.a(id, view) as TextInputLayout?
          if (layout != null) {
            id = 2131427644
            val button = ViewBindings.a(id, view) as Button?
            if (button != null) {
              id = 2131427646
              val secondInputLayout = ViewBindings.a(id, view) as TextInputLayout?
              if (secondInputLayout != null) {
                id = 2131428601
                val thirdInputLayout = ViewBindings.a(id, view) as TextInputLayout?
                if (thirdInputLayout != null) {
                  // The layout root must be a ScrollView, or this cast throws ClassCastException.
                  val rootView = view as ScrollView
                  val scrollView = rootView
                  val activityBinding = ActivityBusinessInfoBinding(scrollView, binding, layout, button, secondInputLayout, thirdInputLayout)
                  return activityBinding
                }
              }
            }
          }
        }
        // Reached when any lookup returns null; id still holds the failing id, so a missing button
        // is reported by the button's resource name, not the first id tried.
        val message = "Missing required view with ID: " + view.resources.getResourceName(id)
        throw NullPointerException(message)
      }
      else -> {
        val defaultMode = BusinessProfileActivity.defaultMode
        val addressForm = activity.binding.addressForm
        val countryCode = selectedCountryCode(addressForm)
        val addressForm2 = activity.binding.addressForm
        val stateCode = getSelectedStateCode(addressForm2)
        val companion = AccountAddress.Companion
        val businessNameLayout = activity.binding.addressForm.businessName
        val businessName = textOf(businessNameLayout)
        val firstNameLayout = activity.binding.addressForm.firstName
        val firstName = textOf(firstNameLayout)
        val lastNameLayout = activity.binding.addressForm.lastName
        val lastName = textOf(lastNameLayout)
        val addressLine1Layout = activity.binding.addressForm.addressLine1
        val addressLine1 = textOf(addressLine1Layout)
        val addressLine2Layout = activity.binding.addressForm.addressLine2
        val addressLine2 = textOf(addressLine2Layout)
        val cityLayout = activity.binding.addressForm.city
        val city = textOf(cityLayout)
        val postal = ValidationFields.POSTAL
        val zipCodeLayout = activity.binding.addressForm.zipCode
        // Only the postal code and phone pass through the validation normalizers; the other fields
        // are saved exactly as the form returns them.
        val zipCode = postal.normalize(textOf(zipCodeLayout))
        val phone = ValidationFields.PHONE
        val phoneNumberLayout = activity.binding.addressForm.phoneNumber
        val phoneNumber = phone.normalize(textOf(phoneNumberLayout))
        // Taken from whether an account is current at the moment of saving, not when the screen
        // opened.
        val hasCurrentAccount = AccountManager.currentAccount() != null
        // The address is built with a null first value and the "business" tag, and completion goes
        // to BusinessProfileSaveAction with kind 1.
        saveAccountAddress(activity, AccountAddress(null, businessName, firstName, lastName, addressLine1, addressLine2, city, stateCode, zipCode, countryCode, phoneNumber, hasCurrentAccount, "business", false), BusinessProfileSaveAction(activity, 1))
        return Unit
      }
    }
  }
}
