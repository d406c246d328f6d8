package com.bralalin.mobile.forms.features.contactus

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.bralalin.mobile.R
import com.bralalin.mobile.contentmanagement.HtmlHandler
import com.bralalin.mobile.databinding.ContactUsParentBinding
import com.bralalin.mobile.forms.features.prefillFromAccount
import com.bralalin.mobile.fragment.ModalActivity
import com.bralalin.mobile.view.BasicStringSpinnerAdapter
import com.bralalin.mobile.view.SpinnerKeyListener
import com.bralalin.mobile.view.setInputError
import core.bralalin.MR
import core.bralalin.contactus.model.inquiryReason
import core.bralalin.networking.PagePath
import core.bralalin.utils.htmlLink
import core.utils.getAppContext
import dev.icerock.moko.resources.format
import unnamed.ActivityResultDispatcher

class ContactUsActivity : ModalActivity() {
    /**
     * Inflated on first access, which happens in onCreate through contactUsBinding.
     */
    private val binding: ContactUsParentBinding by lazy {
        ContactUsParentBinding.inflate(layoutInflater)
    }

    val contactUsBinding: ContactUsParentBinding
        get() = binding

    private var comment: String? = null
    val selectedMedia = ArrayList<Uri>()
    /**
     * Registered in a property initializer because result launchers must be registered before the
     * activity is started.
     */
    private val mediaPickerLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            ActivityResultDispatcher<Uri?>(this, 5).onActivityResult(uri)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(contactUsBinding)
        contactUsBinding.personForm.prefillFromAccount(true, true)
        // Only the optional section is hidden here; the rebate form also hides the optional field.
        contactUsBinding.personForm.personFields.optionalSection.visibility = View.GONE

        contactUsBinding.addAttachment.setOnClickListener {
            mediaPickerLauncher.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )
        }

        contactUsBinding.submitButton.setOnClickListener {
            hideSoftKeyboard()
        }

        // The required-feedback error is shown only when comment holds a value, which is formatted
        // into the message.
        comment?.let {
            contactUsBinding.contactComments.setInputError(this@ContactUsActivity.getString(R.string.feedback_required, it))
        }

        val adapter = BasicStringSpinnerAdapter(contactUsBinding.root.context, inquiryReason)
        contactUsBinding.reasonSpinner.setOnKeyListener(SpinnerKeyListener(0))
        contactUsBinding.reasonSpinner.adapter = adapter
        // The login page link is formatted into the header string, and HtmlHandler then makes it
        // clickable.
        val headerText = MR.strings.text_contact_us_header_links
            .format(htmlLink(PagePath.LOGIN.label, "login or create"))
            .toString(getAppContext())
        HtmlHandler.setHtmlText(contactUsBinding.headerTextLinks, headerText, this)
    }
}
