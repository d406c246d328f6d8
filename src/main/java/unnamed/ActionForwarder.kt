/*
 * Adapts one stored function to several call sites: caseIndex picks how the untyped argument is
 * cast, unpacked or checked before the function runs, and what comes back. Cases 6 and 7 return
 * the function's result, others return Unit or true, and case 4 throws instead of calling it. An
 * argument of the wrong type fails its cast with a ClassCastException.
 */
package unnamed

import android.location.Location
import android.os.Bundle
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.compose.runtime.snapshots.lock
import androidx.compose.runtime.snapshots.openSnapshots
import androidx.core.os.BundleCompat
import com.bralalin.mobile.checkoutv2.fragment.AddCheckoutAddressFragmentV2
import core.bralalin.account.model.AccountAddress
import kotlinx.io.Buffer

/** Passes its argument on to [function] in the way selected by [caseIndex]. */
class ActionForwarder(
    private val caseIndex: Int,
    private val function: (Any?) -> Any?
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> AddCheckoutAddressFragmentV2.invokeCompletion(function, p1 as AccountAddress)
            1 -> {
                val buffer = p1 as Buffer
                // Feeds every remaining byte of the buffer to the function
                while (!buffer.exhausted()) {
                    function.invoke(buffer.readByte())
                }
                // An empty buffer skips the loop but still returns true.
                true
            }

            2 -> {
                val address = BundleCompat.getParcelable(p1 as Bundle, "chosen_address", AccountAddress::class.java)
                // A bundle without a matching "chosen_address" parcelable yields null, so the
                // function is skipped.
                if (address != null) {
                    function.invoke(address)
                }
                Unit
            }

            3 -> {
                function.invoke(p1)
                Unit
            }

            4 -> throw RuntimeHelpers.toThrowable(p1)
            5 -> {
                function.invoke(p1)
                Unit
            }

            6 -> {
                val snapshot = function.invoke(p1 as SnapshotIdSet) as Snapshot
                // The open-snapshot set is replaced under the global snapshot lock so no other
                // thread updates it in between.
                synchronized(lock) {
                    openSnapshots = openSnapshots.f(snapshot.g())
                }
                snapshot
            }

            7 -> function.invoke(p1 as Long)
            else -> {
                function.invoke(p1 as Location?)
                Unit
            }
        }
    }
}
