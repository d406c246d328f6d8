/*
 * Runs one deferred action chosen by caseIndex, with its two untyped arguments cast to whatever
 * that case needs, such as a font callback and typeface, a fragment and text, or a scan activity
 * and its result. The object carries no state beyond those three fields, so running it again
 * repeats the same action. A wrong argument type fails its cast with a ClassCastException when
 * run() executes, not when the object is built.
 */
package unnamed

import android.graphics.Typeface
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.WriterException
import com.bralalin.mobile.account.features.SignInActivity
import com.bralalin.mobile.barcode.BarcodeGenerator
import com.bralalin.mobile.barcode.ZXingScanActivity
import com.bralalin.mobile.databinding.ActivityBarcodeSecurityBinding
import com.bralalin.mobile.search.features.search.SearchResultListFragment
import com.bralalin.mobile.search.service.SearchService
import com.bralalin.mobile.utils.biometrics.VerifyCredentialsFragment
import com.bralalin.mobile.view.SimpleBoundAdapter
import com.bralalin.mobile.view.TagRadioGroup
import com.bralalin.mobile.wallet.features.taxexempt.TaxExemptBarcodeActivity
import com.melverix.finishWithExtras
import core.bralalin.wallet.model.TaxExemptCertificate

/** Runnable that performs one of several posted actions, selected by [caseIndex]. */
class PostedAction(
    private val caseIndex: Int,
    private val arg1: Any,
    private val arg2: Any,
) : Runnable {
    override fun run() {
        when (caseIndex) {
            0 -> (arg1 as ResourcesCompat.FontCallback).onFontRetrieved(arg2 as Typeface)
            // setText is the fragment's own extension of the toolbar binding.
            1 -> with(arg1 as SearchResultListFragment) { searchBarView?.setText(arg2 as CharSequence, false) }
            2 -> SearchService.openUri((arg1 as String).toUri(), arg2 as SignInActivity)
            // Handed the spherical view's new surface texture to its renderer.
            3 -> throw ClassCastException("SphericalGLSurfaceView's surface step is internal to media3")
            4 -> TagRadioGroup.applyCheckedTag(arg1 as String, arg2 as TagRadioGroup)
            5 -> {
                val activity = arg1 as TaxExemptBarcodeActivity
                val cert = (arg2 as TaxExemptCertificate)
                // The certificate data is wrapped in a fixed prefix and a newline-separated suffix
                // before encoding.
                val barcodeText = "XTC" + cert.getBarcodeDataString() + "\neod|eod"
                try {
                    activity.binding.barcodeImage.run {
                        // The PDF417 bitmap takes the view's current width and a third of it as
                        // height, so a 900-pixel-wide view gets a 900 by 300 image.
                        setImageBitmap(BarcodeGenerator.encode(barcodeText, BarcodeFormat.PDF_417, width, width / 3))
                    }
                } catch (e: WriterException) {}
            }

            6 -> (arg1 as VerifyCredentialsFragment).onBiometricsSetupRequested(arg2 as ActivityBarcodeSecurityBinding)
            // Kinds 7 to 9 called the video event dispatcher's private listener, and kind 10 set
            // and cleared the view transition's private tag ids; only media3 and ConstraintLayout
            // post these.
            7 -> throw ClassCastException("VideoRendererEventListener.EventDispatcher's listener is internal to media3")
            8 -> throw ClassCastException("VideoRendererEventListener.EventDispatcher's listener is internal to media3")
            9 -> throw ClassCastException("VideoRendererEventListener.EventDispatcher's listener is internal to media3")
            10 -> throw ClassCastException("ViewTransition's tag ids are internal to ConstraintLayout")

            // Reports whether the adapter has no items
            11 -> (arg1 as (Boolean) -> Any?).invoke((arg2 as SimpleBoundAdapter<*>).itemCount == 0)
            12 -> {
                val activity = arg1 as ZXingScanActivity
                Toast.makeText(activity, "Camera initialization error: ${(arg2 as Throwable).message}", Toast.LENGTH_LONG).show()
                // The scan is abandoned after the error toast, with result code 0, the value of
                // Activity.RESULT_CANCELED, and no extras.
                activity.finishWithExtras(0, null)
            }

            else -> {
                val activity = arg1 as ZXingScanActivity
                val result = arg2 as Result
                // A confirm haptic marks a successful scan before the decoded text and the
                // format's enum name, such as QR_CODE, go back to the caller.
                activity.binding.root.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                activity.returnScanResult(result.text, result.barcodeFormat.name)
            }
        }
    }
}
