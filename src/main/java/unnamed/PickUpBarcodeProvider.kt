package unnamed

import android.location.LocationManager

import com.bralalin.mobile.databinding.PickUpBarcodeBinding
import com.bralalin.mobile.orderpickup.OrderPickUpBarcodeActivity

import core.bralalin.orders.OrderPickupService
import core.bralalin.store.model.StoreDetails
import core.bralalin.sweepstakes.InStoreModeManager

class PickUpBarcodeProvider(
    private val activity: OrderPickUpBarcodeActivity,
    private val type: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                // Type 0 inflates the binding with the activity's own inflater.
                PickUpBarcodeBinding.inflate(activity.layoutInflater)
            }
            else -> {
                // Tell the store the guest has arrived when the last known location is at the order's store
                val systemService = activity.getSystemService("location")
                // With no last known fused location, nothing is sent.
                val location = (systemService as LocationManager).getLastKnownLocation("fused")
                if (location != null) {
                    // Sends the arrival only when the store found at this location has the order's
                    // store number.
                    val storeNumber = activity.viewModel.pickUpSession.storeNumber
                    val details: StoreDetails? =
                        InStoreModeManager.findStoreAt(location.latitude, location.longitude)
                    if (storeNumber == details?.storeNumber) {
                        // The session is read again here for its id; the answer is not used.
                        OrderPickupService.GuestIsAtStore(activity.viewModel.pickUpSession.sessionId)
                            .uponResponse { }
                    }
                }
                Unit
            }
        }
    }
}
