/*
 * Handles a click on the gift registry form, choosing its action by switching_field: 0 validates
 * the form fields and submits only when every check passes, and any other value opens the calendar
 * through activity.onClickCalendar(). Each validateLayout call gets a field type and the layout it
 * checks, and returns whether that field passed.
 */
package unnamed

import android.view.View
import com.bralalin.mobile.giftregistry.features.details.BaseGiftRegistryActivity
import com.bralalin.mobile.utils.validationutils.validateLayout
import core.bralalin.utils.validation.ValidationFields

class GiftRegistryClickListener2(
    val activity: BaseGiftRegistryActivity,
    val switching_field: Int
) : View.OnClickListener {
  override fun onClick(view: View) {
      when (switching_field) {
          0 -> {
              val registrantIsValid = validateLayout(
                  type = ValidationFields.FULL_NAME,
                  layout = activity.binding.giftRegistryRegistrantFullNameEditText
              )
              var spouseIsValid = true
              // The spouse name is checked only for weddings; for other events spouseIsValid stays
              // true and does not block submission.
              if (activity.isWedding()) {
                  if (!validateLayout(
                          type = ValidationFields.FULL_NAME,
                          layout = activity.binding.giftRegistrySpouseFullNameEditText
                      )
                  ) {
                      spouseIsValid = false
                  }
              }
              // Kotlin's infix `and` does not short-circuit, so every validateLayout call runs
              // even after one fails, and each invalid field gets checked in a single click rather
              // than one per click.
              val inputsAreValid = registrantIsValid and spouseIsValid and validateLayout(
                  type = ValidationFields.CITY,
                  layout = activity.binding.giftRegistryEventCityEditText
              ) and validateLayout(
                  type = ValidationFields.GIFT_REGISTRY_EVENT,
                  layout = activity.binding.giftRegistryEventNameEditText
              ) and validateLayout(
                  type = ValidationFields.FIELD_REQUIRED,
                  layout = activity.binding.giftRegistryDateOfEventTextView
              )
              if (inputsAreValid) activity.submit()
          }
          else -> activity.onClickCalendar()
      }
  }
}
