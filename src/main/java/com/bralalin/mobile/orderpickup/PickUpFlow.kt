package com.bralalin.mobile.orderpickup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.bralalin.mobile.TabbedActivity
import com.bralalin.mobile.fragment.ModalActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.melverix.sendRequestDefault
import core.bralalin.orders.OrderPickupService
import core.bralalin.orders.model.PickUpSession
import core.bralalin.store.model.StoreDetails

/**
 * The pickup screens form one flow over the tab screen: the order list, the barcode while on the way, the
 * parked form, the confirmation. These members move within it, and show the store on its map.
 */

/** Leaves the pickup flow: back to the tab screen, closing every pickup screen above it. */
fun Activity.dismissFlow() {
    startActivity(Intent(this, TabbedActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
    finish()
}

/** Closes this screen alone. */
fun Activity.dismiss() = finish()

/** Starts [screen] as the flow's next step with this screen's extras; [onDone] runs once it ends with RESULT_OK. */
fun ModalActivity.startFlow(screen: Class<out Activity>, onDone: () -> Unit) =
    launchAndForwardForResult<Bundle?>(Intent(this, screen).putExtras(extras)) {
        if (it.resultCode == Activity.RESULT_OK) onDone()
    }

/** The flow of orders this screen was opened from (its order list passes the chosen store); null when it was opened alone. */
val ModalActivity.parentFlow: PickUpFlow?
    get() = if (extras.containsKey("selectedStore")) PickUpFlow(this) else null

/** The pickup flow that [activity] belongs to. */
class PickUpFlow(val activity: Activity) {
    /** Goes back to the flow's [screen], closing the screens above it. */
    fun selectScreen(screen: Class<out Activity>) {
        activity.startActivity(Intent(activity, screen).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        activity.finish()
    }
}

/** Hands the pickup over to the account's orders ready for pickup at [session]'s store, to add more of them. */
fun ModalActivity.castToAccountPickUpListActivity(session: PickUpSession) =
    OrderPickupService.PickUpOrders().sendRequestDefault { response ->
        startPresenter(OrderPickUpListActivity::class.java, bundleOf("readyToPick" to response, "storeNumber" to session.storeNumber))
    }

/** Shows this store on [mapView]: a marker at its location, with the camera on it. */
fun StoreDetails.loadMapIntoView(mapView: MapView) {
    val location = LatLng(latitude, longitude)
    mapView.onCreate(null)
    mapView.getMapAsync { map ->
        map.clear()
        map.addMarker(MarkerOptions().position(location))
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15f))
    }
}
