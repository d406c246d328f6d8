/*
 * Handles two kinds of activity result for SweepstakesActivity, chosen by kind: a barcode scan and
 * a location-permission answer. A scanned code is first tried as a sweepstakes code, whose value
 * is decoded from JSON into ContestInfo and entered for the selected store. Failing that it is
 * tried as a URL and checked for redirects, and otherwise the user is told the barcode is invalid.
 */
package unnamed

import android.app.Activity
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.bralalin.mobile.barcode.ScannerUtils
import com.bralalin.mobile.sweepstakes.SweepstakesActivity
import com.melverix.requestPermissionOrOpenSettings
import com.melverix.sendRequestDefault
import core.bralalin.barcode.BarcodeTargetType
import core.bralalin.networking.CheckRedirects
import core.bralalin.sweepstakes.model.ContestInfo
import core.utils.http.json

// kind 0 handles a barcode scan result, any other kind the location permission result.
class SweepstakesResultHandler(
    val activity: SweepstakesActivity,
    val kind: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(output: Any?) {
        when (kind) {
            0 -> {
                val result = output as ActivityResult
                // Scans that are not RESULT_OK, and results parseScanResult cannot read, are
                // dropped without any message.
                if (result.resultCode == Activity.RESULT_OK) {
                    val pair = ScannerUtils.parseScanResult(result.data)
                    if (pair != null) {
                        val target = BarcodeTargetType.SWEEPSTAKES.parse(pair.first, pair.second)
                        if (target != null) {
                            val model = activity.viewModel
                            // decodeFromString throws if the value is not valid ContestInfo JSON.
                            val info = json.decodeFromString<ContestInfo>(target.value)
                            val storeNumber = activity.viewModel.selectedStore.value?.number
                            // requireNotNull throws IllegalArgumentException if no store is
                            // selected when the contest is entered.
                            model.enterContest(info, requireNotNull(storeNumber))
                        } else {
                            // Not a sweepstakes code: fall back to treating it as a URL
                            val url = BarcodeTargetType.URL.parse(pair.first, pair.second)?.value
                            if (url != null) {
                                // The redirect check's response goes to SweepstakesCallback kind
                                // 0.
                                sendRequestDefault(CheckRedirects(url), SweepstakesCallback(activity, 0))
                            } else {
                                Toast.makeText(activity, "Invalid barcode", Toast.LENGTH_LONG).show()
                                // Loading is switched off here because no request follows an
                                // invalid code.
                                activity.viewModel.isLoading.value = false
                            }
                        }
                    }
                }
            }

            else -> {
                // A denial leads to requestPermissionOrOpenSettings for fine location, labelled
                // Location.
                if (output as Boolean) {
                    activity.viewModel.onLocationPermissionGranted()
                } else {
                    requestPermissionOrOpenSettings(
                        activity,
                        "Location",
                        "android.permission.ACCESS_FINE_LOCATION"
                    )
                }
            }
        }
    }
}
