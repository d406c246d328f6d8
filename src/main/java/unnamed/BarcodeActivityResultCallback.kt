/*
 * Handles the result of a screen launched from DisplayPaymentBarcodeActivity. It either stores a
 * chosen card and reloads the barcode, or closes the screen, and caseId picks which of the two
 * launches it serves.
 */
package unnamed

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.IntentCompat
import com.bralalin.mobile.wallet.features.tenders.DisplayPaymentBarcodeActivity
import core.bralalin.wallet.model.CreditCard

class BarcodeActivityResultCallback(
    @JvmField val activity: DisplayPaymentBarcodeActivity,
    @JvmField val caseId: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Case 0 expects a card picked in the launched screen. Any other caseId only checks for
        // RESULT_OK.
        when (caseId) {
            0 -> {
                when (result.resultCode) {
                    Activity.RESULT_OK -> {
                        // A RESULT_OK with no data, or with no QUICK_TENDER CreditCard extra,
                        // throws here instead of loading a barcode.
                        val data = requireNotNull(result.data)
                        val creditCard = requireNotNull(IntentCompat.getParcelableExtra(data, "QUICK_TENDER", CreditCard::class.java))
                        activity.barcodeTender = creditCard
                        activity.binding.setCard(creditCard)
                        activity.loadBarcode()
                    }

                    // Result code 7 closes the screen. Any other code in case 0 leaves it open and
                    // unchanged.
                    7 -> activity.finish()
                }
            }

            else -> if (result.resultCode == Activity.RESULT_OK) activity.loadBarcode() else activity.finish()
        }
    }
}
