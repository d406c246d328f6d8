/*
 * Opens the next pick-up screen for a session tapped in the list activity. Route 0 always goes to
 * the barcode screen and also passes the activity's saved vehicle. Any other route picks the
 * screen from the session state and passes only the session and the store name.
 */
package com.bralalin.mobile.orderpickup

import androidx.core.os.bundleOf
import core.bralalin.orders.model.PickUpSession
import core.bralalin.orders.model.PickUpSessionState

class PickUpSessionHandler(
    val activity: OrderPickUpListActivity,
    val store: String,
    val route: Int
) : (PickUpSession) -> Unit {

    override fun invoke(session: PickUpSession) = when (route) {
        0 -> activity.startPresenter(
            OrderPickUpBarcodeActivity::class.java,
            bundleOf(
                "pickUpSession" to session,
                "selectedStore" to store,
                "savedVehicle" to activity.vehicle
            )
        )

        else -> when (session.sessionState) {
            // ON_MY_WAY reuses the barcode screen without the vehicle, PARKED opens the parked
            // screen and COMPLETED opens the confirmation screen.
            PickUpSessionState.ON_MY_WAY -> activity.startPresenter(
                OrderPickUpBarcodeActivity::class.java,
                bundleOf("pickUpSession" to session, "selectedStore" to store)
            )

            PickUpSessionState.PARKED -> activity.startPresenter(
                OrderPickUpParked::class.java,
                bundleOf("pickUpSession" to session, "selectedStore" to store)
            )

            PickUpSessionState.COMPLETED -> activity.startPresenter(
                OrderPickUpConfirmationActivity::class.java,
                bundleOf("pickUpSession" to session, "selectedStore" to store)
            )
        }
    }
}
