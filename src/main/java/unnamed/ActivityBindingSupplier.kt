/*
 * A no-argument function object for DisplayPaymentBarcodeActivity: index 0 inflates and returns
 * the payment barcode binding, while any other index finishes the activity and returns Unit.
 */
package unnamed

import androidx.databinding.ViewDataBinding

import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ActivityPaymentBarcodeBinding
import com.bralalin.mobile.wallet.features.tenders.DisplayPaymentBarcodeActivity

class ActivityBindingSupplier(
    val activity: DisplayPaymentBarcodeActivity,
    val caseIndex: Int
) : Function0<Any?> {
    override operator fun invoke(): Any? {
        // The index is fixed at construction, so a given instance always takes the same branch.
        return when (caseIndex) {
            0 -> {
                // Inflates the payment barcode layout without a parent
                val activityPaymentBarcodeBinding =
                    ViewDataBinding.inflateInternal(activity.layoutInflater, R.layout.activity_payment_barcode, null, false, null) as ActivityPaymentBarcodeBinding
                activityPaymentBarcodeBinding
            }
            else -> {
                activity.finish()
                Unit
            }
        }
    }
}
