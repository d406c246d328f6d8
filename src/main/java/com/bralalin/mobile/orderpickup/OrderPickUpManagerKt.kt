package com.bralalin.mobile.orderpickup

import androidx.core.os.bundleOf
import com.melverix.Navigator
import core.bralalin.orders.OrderPickUpManager
import core.bralalin.orders.model.PickUpSession
import core.bralalin.orders.model.PickUpSessionState

/**
 * Opens the screen of a pickup session resumed at start: the barcode while on the way, the parked form once
 * parked, the confirmation when completed. A response that is no session opens nothing.
 */
fun OrderPickUpManager.onSessionRetrieved(navigator: Navigator, response: Any?) {
    val session = response as? PickUpSession ?: return
    val screen = when (session.sessionState) {
        PickUpSessionState.ON_MY_WAY -> OrderPickUpBarcodeActivity::class.java
        PickUpSessionState.PARKED -> OrderPickUpParked::class.java
        PickUpSessionState.COMPLETED -> OrderPickUpConfirmationActivity::class.java
    }
    navigator.startPresenter(screen, bundleOf("pickUpSession" to session))
}
