/*
 * Handles two click actions on the contact form screen, chosen by type. Type 0 opens the image
 * picker. Any other type validates the form, assembles a contact request and sends it. The submit
 * path reads the activity's binding, its picked image URIs and its extras, so those must be ready
 * by the time of the click. The request goes out with a ContactUsClickCallback built from the
 * final comments, the activity and the binding.
 */
package unnamed

import android.graphics.Bitmap
import android.os.Build
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.webkit.MimeTypeMap
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.bralalin.mobile.forms.features.contactus.ContactUsActivity
import com.bralalin.mobile.forms.features.contactus.ContactUsClickCallback
import com.bralalin.mobile.forms.features.isFormValid
import com.bralalin.mobile.forms.features.selectedCountryCode
import com.bralalin.mobile.forms.features.getFirstName
import com.bralalin.mobile.forms.features.getLastName
import com.bralalin.mobile.forms.features.getSelectedStateCode
import com.bralalin.mobile.utils.validationutils.validateLayout
import com.bralalin.mobile.view.getInputText
import com.melverix.sendRequest
import core.bralalin.contactus.ContactService
import core.bralalin.contactus.model.ImageAttachment
import core.bralalin.utils.validation.ValidationFields
import core.utils.versionCode
import java.io.ByteArrayOutputStream

class ContactUsSubmitListener(val activity: ContactUsActivity, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // The picker is limited to images only, and the null second argument passes no
                // launch options.
                activity.mediaPickerLauncher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly),
                    null
                )
            }

            else -> {
                val binding = activity.getContactUsBinding()
                val personForm = binding.personForm
                var validAll = binding.personForm.isFormValid()
                // Kotlin's `and` on Booleans does not short-circuit, so validateLayout still runs
                // for every remaining field after an earlier check has returned false.
                validAll =
                    validAll and validateLayout(ValidationFields.COMMENT, binding.contactComments)
                validAll =
                    validAll and validateLayout(ValidationFields.ORDER_NUMBER, binding.orderNumber)
                val addressForm = personForm.address
                validAll =
                    validAll and validateLayout(ValidationFields.CITY, addressForm.countryName)
                if (validAll) {
                    // The button is disabled before anything is sent, so further taps on it are
                    // ignored while it stays disabled.
                    binding.submitButton.isEnabled = false
                    // The typed comments get a device report appended after a blank line, with the
                    // device, model, Android API level and app version code. For example, "Hi"
                    // becomes "Hi", a blank line, then "Developer use: Sent from …".
                    val comments = binding.contactComments.getInputText() +
                            StringBuilder(
                                "\n\nDeveloper use: Sent from "
                            ).append(Build.DEVICE)
                                .append(" ").append(Build.MODEL)
                                .append(" with Android API level ").append(Build.VERSION.SDK_INT)
                                .append(
                                    " running Acme version code "
                                ).append(versionCode())
                                .toString()
                    val selectedReason = binding.reasonSpinner.selectedItem.toString()
                    val firstName = addressForm.getFirstName()
                    val lastName = addressForm.getLastName()
                    val businessName = addressForm.businessName.getInputText()
                    val address = addressForm.addressLine1.getInputText()
                    val aptNumber = addressForm.addressLine2.getInputText()
                    val city = addressForm.city.getInputText()
                    val state = addressForm.getSelectedStateCode()
                    val postalCode = addressForm.zipCode.getInputText()
                    val email = personForm.contactEmail.getInputText()
                    // A missing country code ends the submit here with IllegalArgumentException.
                    val country = addressForm.selectedCountryCode()
                        ?: throw IllegalArgumentException("Required value was null.")
                    val countryDescription = addressForm.countryName.getInputText()
                    val orderNumber = binding.orderNumber.getInputText()
                    // The "online" extra defaults to false, so a missing extra yields "other".
                    val onlineOrOtherForReceipt =
                        if (activity.extras.getBoolean("online", false)) "online" else "other"
                    // Names follow list order with the JPEG extension, e.g. the second image
                    // becomes "img1.jpg". The bytes are always JPEG at quality 100, and the name
                    // and MIME type describe them as JPEG.
                    val imageAttachments = activity.imageUris.mapIndexed { index, uri ->
                        val mimeTypeFor = "image/jpeg"
                        val fileName = "img" + index + "." +
                                MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeTypeFor)
                        // onClick runs on the main thread, so every picked image is decoded,
                        // compressed and encoded there before the request is built.
                        val bitMap = MediaStore.Images.Media.getBitmap(activity.contentResolver, uri)
                        val baos = ByteArrayOutputStream()
                        bitMap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                        val image = baos.toByteArray()
                        // NO_WRAP keeps the Base64 text free of line breaks.
                        val encodedFile = Base64.encodeToString(image, Base64.NO_WRAP)
                        ImageAttachment(fileName, encodedFile, mimeTypeFor)
                    }
                    // Arguments are positional, so their order must match the ContactUs
                    // constructor's parameter order exactly.
                    val contactUs = ContactService.ContactUs(
                        selectedReason,
                        firstName,
                        lastName,
                        businessName,
                        comments,
                        address,
                        aptNumber,
                        city,
                        state,
                        postalCode,
                        email,
                        country,
                        countryDescription,
                        orderNumber,
                        onlineOrOtherForReceipt,
                        imageAttachments
                    )
                    contactUs.sendRequest(
                        RequestHandler(5),
                        ContactUsClickCallback(comments, activity, binding)
                    )
                }
            }
        }
    }
}
