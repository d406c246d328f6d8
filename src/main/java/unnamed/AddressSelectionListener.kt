/*
 * Turns a fragment result carrying an address into the picker activity's result. It reads the
 * address from the bundle, then finishes the activity with RESULT_OK and returns its own launch
 * intent with the address added.
 */
package unnamed

import android.app.Activity.RESULT_OK
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentResultListener
import com.bralalin.mobile.account.features.address.AddressPickerActivity
import com.melverix.finishWithResult
import core.bralalin.account.model.AccountAddress

class AddressSelectionListener(val activity: AddressPickerActivity, val mode: Int) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (mode) {
            0 -> {
                // A missing or wrongly typed "address" entry yields null, so run is skipped and
                // the activity stays open.
                BundleCompat.getParcelable(
                    bundle,
                    "address",
                    AccountAddress::class.java,
                )?.run {
                    // putExtra changes activity.intent itself, so the launch intent carries
                    // SELECTED_ADDRESS back to the caller.
                    activity.finishWithResult(
                        RESULT_OK,
                        activity.intent.putExtra(
                            "SELECTED_ADDRESS",
                            this,
                        ),
                    )
                }
            }

            else -> {
                // Every mode other than 0 lands here.
                BundleCompat.getParcelable(
                    bundle,
                    "address",
                    AccountAddress::class.java,
                )?.run {
                    activity.finishWithResult(
                        RESULT_OK,
                        activity.intent.putExtra(
                            "SELECTED_ADDRESS",
                            this,
                        ),
                    )
                }
            }
        }
    }
}
