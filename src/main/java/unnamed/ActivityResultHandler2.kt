/*
 * Receives activity results for a tabbed activity and routes them by the kind value given at
 * construction. Kind 0 treats the result as a barcode scan and passes the extracted scan pair,
 * with the activity's scan launcher, to the scan handler. Any other kind hands the whole result,
 * with the intent held first in the activity's search launcher pair, to the search entry handler.
 */
package unnamed

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.bralalin.mobile.TabbedActivity
import com.bralalin.mobile.barcode.ScannerUtils
import com.bralalin.mobile.search.features.typeahead.SearchEntryActivity

class ActivityResultHandler2(
    val activity: TabbedActivity,
    val kind: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                // Cancelled or failed scans are dropped silently, and no handler runs.
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    val scanResult = ScannerUtils.getScanResult(data)
                    // A null pair means no scan data could be read from the intent, so nothing is
                    // dispatched.
                    if (scanResult != null) {
                        ScannerUtils.handleBralalinScanResult(
                            activity,
                            scanResult.first,
                            scanResult.second,
                            activity.scanLauncher,
                        )
                    }
                }
            }
            else -> {
                val intent = activity.searchLauncher.first
                // Unlike kind 0, the result code is not checked here, so the search handler also
                // receives cancelled results.
                SearchEntryActivity.handleSearchEntryResult(
                    activity,
                    result,
                    intent,
                    false,
                    null,
                )
            }
        }
    }
}
