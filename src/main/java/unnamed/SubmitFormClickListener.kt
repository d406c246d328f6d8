/*
 * Handles clicks on the project gallery submission form, picking one of six behaviors from the
 * action code fixed at construction. Depending on that code it adds a material entry as a chip in
 * a flexbox, opens a date picker, opens a fixed media page, launches the image picker, or
 * validates the whole form and sends it. The SUBMIT path reads the activity's binding, image list,
 * contact and progress bar, so these must be ready before that click. Chips added by the dropdown
 * instance are read back as the materials list when SUBMIT runs.
 */
package unnamed

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.children
import com.google.android.flexbox.FlexboxLayout
import com.bralalin.mobile.R
import com.bralalin.mobile.projectgallery.SubmitProjectGalleryFormActivity
import com.bralalin.mobile.projectgallery.SubmitProjectGalleryCompletionDateListener
import com.bralalin.mobile.projectgallery.SubmitProjectGalleryStartDateListener
import com.bralalin.mobile.projectgallery.SubmitResponseCallback
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.bralalin.mobile.view.getTextLength
import com.bralalin.mobile.view.getTextValue
import com.bralalin.mobile.view.isSpinnerSelected
import com.melverix.sendRequestDeferred
import com.melverix.showDatePickerForText
import core.bralalin.networking.resolveMediaUrl
import core.bralalin.projectgallery.ProjectGalleryService
import core.bralalin.utils.validation.ValidationFields
import core.utils.DateFormatType
import core.utils.convertDateFormat
import core.utils.findCountryCode
import core.utils.findProvinceCode
import core.utils.findStateCode
import core.utils.getAppContext
import core.utils.parseLocalDateTimeOrNull

/**
 * A single, flexible OnClickListener for the SubmitProjectGalleryFormActivity.
 * It handles multiple actions based on an integer identifier.
 *
 * @param activity The host activity, used as context.
 * @param action An integer constant representing the type of action to perform.
 */
class SubmitFormClickListener(
    private val activity: SubmitProjectGalleryFormActivity,
    private val action: Int,
) : View.OnClickListener {

    /**
     * These are the action codes accepted by the constructor; any other value falls through to the
     * image picker branch of onClick.
     */
    companion object {
        const val PROJECT_TITLE_DROPDOWNLIST = 0
        const val START_DATE = 1
        const val COMPLETION_DATE = 2
        const val PUBLIC_RELEASE_FORM = 3
        const val SUBMIT = 4
    }

    override fun onClick(v: View) {
        when (action) {
            PROJECT_TITLE_DROPDOWNLIST -> {
                // Only text that passes validateLayout becomes a chip. The chip is a TextView that
                // wraps its text, has a clear icon at its right end, 10 px margins and padding,
                // and a rounded background.
                if (validateLayout(ValidationFields.PROJECT_GALLERY_TEXT, activity.binding.bralalinProducts)) {
                    val textView = TextView(getAppContext()).apply {
                        text = activity.binding.bralalinProducts.getTextValue()

                        setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.drawable.ic_clear, 0
                        )

                        layoutParams = FlexboxLayout.LayoutParams(
                            FlexboxLayout.LayoutParams.WRAP_CONTENT,
                            FlexboxLayout.LayoutParams.WRAP_CONTENT,
                        ).apply {
                            setMargins(10, 10, 10, 10)
                        }
                        setPadding(10, 10, 10, 10)
                        setBackgroundResource(R.drawable.rounded_corner_background)

                        // Inside apply, this is the chip itself, so ViewClickDispatcher with
                        // action 4 receives the activity and the exact view that was clicked.
                        setOnClickListener(
                            ViewClickDispatcher(
                                4,
                                activity,
                                this,
                            )
                        )
                    }
                    activity.binding.materialsFlexbox.apply { addView(textView) }
                    activity.binding.bralalinProducts.error = ""
                }
            }

            START_DATE -> {
                // The clicked view must be a TextView or the cast throws; it is handed to
                // showDatePickerForText together with a start-date listener bound to the activity.
                val input = v as TextView

                activity.showDatePickerForText(
                    input,
                    SubmitProjectGalleryStartDateListener(activity),
                )
            }

            COMPLETION_DATE -> {
                // Same as START_DATE, except that a completion-date listener is attached.
                val input = v as TextView
                activity.showDatePickerForText(
                    input,
                    SubmitProjectGalleryCompletionDateListener(activity),
                )
            }

            // Opens a fixed media path, resolved through resolveMediaUrl, with
            // SearchService.openURL; no form state is read.
            PUBLIC_RELEASE_FORM -> {
                SearchService.openURL(
                    activity,
                    resolveMediaUrl("store/20090519001/assets/images6/MyProjectGallery/PublicRelease.jpg")
                )
            }

            SUBMIT -> {
                // The clicked view is disabled at once, before any validation, so a second tap
                // can't start another submission; the invalid path at the end re-enables
                // submitButton.
                v.isEnabled = false
                val selectedUris = activity.images
                val validateLayoutState = mutableListOf<Boolean>()

                // Read the entries of the materials flexbox to validate the "materials used" box.
                val materialsFlexbox = activity.binding.materialsFlexbox
                // Every child of the flexbox is cast to TextView, so the list holds one entry for
                // each chip added earlier, in display order.
                val materialsText = materialsFlexbox.children
                    .map { (it as TextView).text.toString() }
                    .toList()

                // Validate simple fields
                validateLayoutState.add(validateLayout(ValidationFields.CITY, activity.binding.city))
                // The results are collected in a list instead of being short-circuited, so every
                // field is checked and shows its error, even after an earlier one fails.
                validateLayoutState.add(validateLayout(ValidationFields.TITLE, activity.binding.projectTitle))
                validateLayoutState.add(activity.binding.stateSpinner.isSpinnerSelected()) // Validate spinner state/province

                // Validate dates
                val startDate = activity.binding.startDate.getTextValue().parseLocalDateTimeOrNull(DateFormatType.MMDDYY)
                val completionDate = activity.binding.completionDate.getTextValue().parseLocalDateTimeOrNull(DateFormatType.MMDDYY)

                // Each date gets its own error when it can't be parsed as MMDDYY; the completion
                // error may be overwritten by the ordering check below.
                activity.binding.startDate.error =
                    if (startDate == null) activity.getString(R.string.validation_value_required) else null
                activity.binding.completionDate.error =
                    if (completionDate == null) activity.getString(R.string.validation_invalid_completion_date) else null

                // Both dates must parse, and completion must not come before start: equal dates
                // pass and clear the error, while a completion one day before the start fails with
                // the explicit message.
                val areDatesValid = if (completionDate != null && startDate != null) {
                    if (completionDate >= startDate) { // meaning completion date is after or same as start date
                        activity.binding.completionDate.error = null // Clear error if valid
                        true
                    } else {
                        activity.binding.completionDate.error = "Completion date cannot be before Start date"
                        false
                    }
                } else {
                    false
                }
                validateLayoutState.add(areDatesValid)

                // Validate the five project description fields
                val mainTextFields = listOf(
                    activity.binding.tellUs, activity.binding.projectBest, activity.binding.projectHow,
                    activity.binding.projectInspiration, activity.binding.projectUnique
                )
                // Passed to each validation: whether at least 3 of these fields are filled.
                val filledTextViewCount = mainTextFields.count { it.getTextLength() > 0 }
                // With five fields, shouldSetError is true for 3, 4 or 5 filled fields and false
                // for 0 to 2; all five validations receive the same flag.
                val shouldSetError = filledTextViewCount >= 3

                mainTextFields.forEach { editText ->
                    validateLayoutState.add(validateLayout(ValidationFields.PROJECT_GALLERY_TEXT, editText, shouldSetError = shouldSetError))
                }

                // Validate the custom "Other" text field
                validateLayoutState.add(validateLayout(ValidationFields.PROJECT_GALLERY_TEXT, activity.binding.otherTypeLayout))


                // This starts as the AND of all collected checks; the image and material checks
                // below can only make it false, and each one that fails shows its own toast, so up
                // to three toasts can be queued.
                var isFormValid = validateLayoutState.all { it }

                // The accepted image count is 2 through 40 inclusive: 1 image fails here, 41 fails
                // the next check, and 0 fails here as well.
                if (selectedUris.size < 2) {
                    Toast.makeText(activity, "Please select at least 2 images", Toast.LENGTH_SHORT)
                        .show()
                    isFormValid = false
                }

                if (selectedUris.size > 40) {
                    Toast.makeText(activity, "Only up to 40 images allowed", Toast.LENGTH_SHORT)
                        .show()
                    isFormValid = false
                }

                // The materials must have at least three entries: two chips fail, three pass.
                if (materialsText.size < 3) {
                    Toast.makeText(
                        activity,
                        "Please enter at least three Bralalin tools or materials used",
                        Toast.LENGTH_SHORT
                    ).show()
                    isFormValid = false
                }


                if (isFormValid) {
                    // When the type spinner's label is exactly "Other", the free text from
                    // otherTypeLayout is sent in its place.
                    val initialHolderValue = if (activity.binding.typeSpinner.selectedItem.toString() == "Other") {
                        activity.binding.otherTypeLayout.getTextValue()
                    } else {
                        activity.binding.typeSpinner.selectedItem.toString()
                    }

                    activity.progressBar.apply {
                        isIndeterminate = false
                        // The progress bar becomes determinate, and its range equals the image
                        // count, so selecting 5 images gives max 5.
                        max = selectedUris.size
                    }
                    // Arguments are passed by position, so their order must match the
                    // SaveProjectGallery constructor; both dates are converted from MMDDYY to
                    // YYYYMMDD, and materialsText is the chip list read above.
                    val request = ProjectGalleryService.SaveProjectGallery(
                        activity.binding.projectTitle.getTextValue(),
                        activity.binding.city.getTextValue(),
                        when (activity.binding.countrySpinner.selectedItemPosition) {
                            // Country position 0 maps the state spinner's label with
                            // findStateCode, position 1 with findProvinceCode, and any other
                            // position sends null as the region.
                            0 -> findStateCode(activity.binding.stateSpinner.selectedItem.toString())
                            1 -> findProvinceCode(activity.binding.stateSpinner.selectedItem.toString())
                            else -> null
                        },
                        findCountryCode(activity.binding.countrySpinner.selectedItem.toString()),

                        activity.binding.startDate.getTextValue()
                            .convertDateFormat(DateFormatType.MMDDYY, DateFormatType.YYYYMMDD),
                        activity.binding.completionDate.getTextValue()
                            .convertDateFormat(DateFormatType.MMDDYY, DateFormatType.YYYYMMDD),

                        activity.binding.tellUs.getTextValue(),
                        activity.binding.projectInspiration.getTextValue(),
                        activity.binding.projectHow.getTextValue(),
                        activity.binding.projectBest.getTextValue(),
                        activity.binding.projectUnique.getTextValue(),
                        initialHolderValue,
                        activity.contact,
                        materialsText,
                        selectedUris,
                        SwitchCallback(activity, 8)
                    )
                    // Sends the request with RequestErrorCallback(5) and
                    // SubmitResponseCallback(activity); the clicked view is left disabled on this
                    // path.
                    request.sendRequestDeferred(
                        RequestErrorCallback(5),
                        SubmitResponseCallback(activity)
                    )
                } else {
                    // Only the invalid path re-enables the form here, through submitButton, so the
                    // user can correct the fields and submit again.
                    activity.binding.submitButton.isEnabled = true
                }
            }

            else -> {
                // Any action code outside 0 to 4 launches the image picker limited to images, with
                // null as the launch options.
                activity.imagePickerLauncher.launch(
                    PickVisualMediaRequest(
                        ActivityResultContracts.PickVisualMedia.ImageOnly
                    ),
                    null
                )
            }
        }
    }
}
