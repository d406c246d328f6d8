/*
 * Shows a contact form inside the modal shell, with the person form prefilled from the account, an
 * inquiry-reason spinner, a comments field and an image picker. On submit, the person form and the
 * comments are validated and the submit button is disabled. A ContactService.ContactUs request is
 * then built from the form fields and from each Uri in selectedMedia encoded as Base64, and sent
 * through sendRequestDeferred. ContactUsSubmitCallback receives the result: it closes the screen
 * on success and re-enables the button on cancel. The binding is placed with setContentLayout only
 * after super.onCreate, because that call is what creates the shell it goes into.
 */
package com.bralalin.mobile.forms.features.contactus

import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.bralalin.mobile.R
import com.bralalin.mobile.contentmanagement.HtmlHandler
import com.bralalin.mobile.databinding.ContactUsParentBinding
import com.bralalin.mobile.forms.features.getAddressLine2
import com.bralalin.mobile.forms.features.getFirstName
import com.bralalin.mobile.forms.features.getLastName
import com.bralalin.mobile.forms.features.getSelectedStateCode
import com.bralalin.mobile.forms.features.isFormValid
import com.bralalin.mobile.forms.features.prefillFromAccount
import com.bralalin.mobile.forms.features.selectedCountryCode
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.view.BasicStringSpinnerAdapter
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.bralalin.mobile.view.SpinnerKeyListener
import com.bralalin.mobile.view.getTextValue
import com.bralalin.mobile.view.setInputError
import com.melverix.sendRequestDeferred
import core.bralalin.MR
import core.bralalin.contactus.ContactService
import core.bralalin.contactus.model.ImageAttachment
import core.bralalin.contactus.model.inquiryReason
import core.bralalin.networking.PagePath
import core.bralalin.utils.validation.ValidationFields
import core.bralalin.utils.htmlLink
import core.utils.getAppContext
import dev.icerock.moko.resources.format
import unnamed.ActivityResultDispatcher

class ContactUsActivity : ModalActivity() {
    /**
     * Lazy, because layoutInflater needs the activity's window, which does not exist yet when
     * property initializers run; contactUsBinding returns this same instance.
     */
    private val binding: ContactUsParentBinding by lazy {
        ContactUsParentBinding.inflate(layoutInflater)
    }

    val contactUsBinding: ContactUsParentBinding
        get() = binding

    private var comment: String? = null
    /**
     * At submit time each Uri here becomes one attachment, in list order.
     */
    val selectedMedia = ArrayList<Uri>()
    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires; the picked Uri, null when the user backs out, is passed to
     * ActivityResultDispatcher.
     */
    private val mediaPickerLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            ActivityResultDispatcher<Uri?>(this, 5).onActivityResult(uri)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // parentBinding only exists once super.onCreate has run, so this call has to come after
        // it.
        setContentLayout(contactUsBinding)
        contactUsBinding.personForm.prefillFromAccount(true, true)
        contactUsBinding.personForm.personFields.optionalSection.visibility = View.GONE

        contactUsBinding.addAttachment.setOnClickListener {
            // ImageOnly limits the system picker to images, which matches imageAttachment's
            // image/jpeg fallback type.
            mediaPickerLauncher.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )
        }

        contactUsBinding.submitButton.setOnClickListener {
            hideSoftKeyboard()
            submit()
        }

        comment?.let {
            contactUsBinding.contactComments.setInputError(this@ContactUsActivity.getString(R.string.feedback_required, it))
        }

        val adapter = BasicStringSpinnerAdapter(contactUsBinding.root.context, inquiryReason)
        contactUsBinding.reasonSpinner.setOnKeyListener(SpinnerKeyListener(0))
        contactUsBinding.reasonSpinner.adapter = adapter
        // The header string gets an HTML link to PagePath.LOGIN's label with the text "login or
        // create", resolved against the app context; HtmlHandler then renders it as clickable
        // text.
        val headerText = MR.strings.text_contact_us_header_links
            .format(htmlLink(PagePath.LOGIN.label, "login or create"))
            .toString(getAppContext())
        HtmlHandler.setHtmlText(contactUsBinding.headerTextLinks, headerText, this)
    }

    /**
     * Sends the form with its photos when every field is valid. Submit stays disabled while the
     * request runs; [ContactUsSubmitCallback] leaves the form once the message is accepted.
     */
    private fun submit() {
        val form = contactUsBinding.personForm
        val address = form.addressForm
        // `and` validates both, so each invalid field shows its error.
        if (!(form.isFormValid() and validateLayout(ValidationFields.COMMENT, contactUsBinding.contactComments))) return
        // The spinner's selected item is sent both as the reason and as the subject.
        val reason = contactUsBinding.reasonSpinner.selectedItem.toString()
        val message = contactUsBinding.contactComments.getTextValue()
        // Disabled before sending so repeated taps can't queue a second request; in the code
        // shown, only ContactUsSubmitCallback.onCancel turns it back on.
        contactUsBinding.submitButton.isEnabled = false
        // Attachments are built on this call, before sending, by reading every picked image fully
        // into memory and encoding it.
        sendRequestDeferred(
            ContactService.ContactUs(
                reason = reason,
                firstName = address.getFirstName(),
                lastName = address.getLastName(),
                email = form.contactEmail.getTextValue(),
                phone = address.phoneNumber.getTextValue(),
                address = address.addressLine1.getTextValue(),
                address2 = address.getAddressLine2(),
                city = address.city.getTextValue(),
                state = address.getSelectedStateCode(),
                zip = address.zipCode.getTextValue(),
                country = address.selectedCountryCode(),
                subject = reason,
                otherSubject = null,
                message = message,
                orderNumber = null,
                attachments = selectedMedia.map { imageAttachment(it) }
            ),
            { this },
            ContactUsSubmitCallback(message, this, contactUsBinding)
        )
    }

    /** A picked photo as an attachment: its bytes in Base64, with its name and type. */
    private fun imageAttachment(uri: Uri): ImageAttachment {
        // A Uri whose stream can't be opened becomes an empty attachment instead of throwing; use
        // closes the stream after reading.
        val bytes = contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: ByteArray(0)
        // NO_WRAP keeps the Base64 text on one line with no newline characters; filename is null
        // when the Uri has no path segment, and a missing MIME type falls back to image/jpeg.
        return ImageAttachment(
            filename = uri.lastPathSegment,
            content = Base64.encodeToString(bytes, Base64.NO_WRAP),
            contentType = contentResolver.getType(uri) ?: "image/jpeg"
        )
    }
}
