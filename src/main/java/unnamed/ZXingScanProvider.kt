/*
 * Supplies the scanner screen's parts for a ZXingScanActivity: a freshly inflated binding, the
 * binding's scanner view, or a new CodeScanner on the activity's preview view.
 */
package unnamed

import com.budiyev.android.codescanner.CodeScanner
import com.bralalin.mobile.barcode.ZXingScanActivity
import com.bralalin.mobile.databinding.ScannerScreenBinding

internal class ZXingScanProvider(
    private val activity: ZXingScanActivity,
    private val caseIndex: Int
) : () -> Any? {
    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> ScannerScreenBinding.inflate(activity.layoutInflater)
            1 -> activity.binding.scannerView
            else -> CodeScanner(activity, activity.previewView)
        }
    }
}
