/*
 * Observes LiveData values and sends each one to its target, chosen by kind. Kind 0 redraws the
 * cart rows whose ids arrive, and kind 1 copies the value into a Compose state. Any other kind
 * reads the value as a Boolean that starts or stops location updates on a sweepstakes view model.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Observer
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority.PRIORITY_HIGH_ACCURACY
import com.bralalin.mobile.cart.adapter.CartAdapter
import com.bralalin.mobile.sweepstakes.SweepstakesViewModel

class ChangeObserver(
    val target: Any?,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val adapter = target as CartAdapter
                val ids = value as List<String>
                for (id in ids) {
                    // indexOfFirst gives -1 when no row has the id, and a null list also maps to
                    // -1, so unknown ids are skipped. Example: ids [b] with rows [a, b] redraws
                    // row 1 only.
                    val index = adapter.list?.indexOfFirst { it.id == id } ?: -1
                    if (index != -1) {
                        adapter.notifyItemChanged(index)
                    }
                }
            }
            1 -> (target as MutableState<Any?>).value = value
            else -> if (value as Boolean) {
                val vm = target as SweepstakesViewModel
                // Asks for high accuracy every 6000 ms, accepts updates as often as every 3000 ms,
                // and needs 10 m of movement between updates. With a null looper, the callback
                // runs on the calling thread's Looper.
                vm.fusedLocationClient.requestLocationUpdates(
                    LocationRequest.Builder(PRIORITY_HIGH_ACCURACY, (1000 * 6).toLong())
                        .setMinUpdateDistanceMeters(10.0f)
                        .setMinUpdateIntervalMillis((1000 * 3).toLong()).build(),
                    vm.locationCallback,
                    null
                )
            } else {
                val vm = target as SweepstakesViewModel
                // Removes by the same callback object passed to requestLocationUpdates, which
                // stops that request.
                vm.fusedLocationClient.removeLocationUpdates(vm.locationCallback)
            }
        }
    }
}
