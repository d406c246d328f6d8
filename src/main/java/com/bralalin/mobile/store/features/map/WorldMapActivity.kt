/*
 * Shows every store passed in the launching intent as a marker on a Google map and returns the
 * tapped store to the caller. When the map is ready, tilt is disabled, the camera target is held
 * inside a fixed latitude and longitude box, and one marker per store is added with the store as
 * its tag. A marker click sets RESULT_OK with that store under the STORE extra and finishes.
 */
package com.bralalin.mobile.store.features.map

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.StoreLocatorMapBinding
import com.bralalin.mobile.fragment.ModalActivity
import core.bralalin.store.model.Locatable

class WorldMapActivity : ModalActivity() {
    val binding by lazy { StoreLocatorMapBinding.inflate(layoutInflater) }
    val mapFragment: SupportMapFragment by lazy { supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment }
    /**
     * Read on first use inside the map callback; a missing stores extra makes the !! throw there.
     */
    @Suppress("UNCHECKED_CAST")
    val markers: ArrayList<Locatable> by lazy { intent.getParcelableArrayListExtra<Parcelable>(Intents.stores)!! as ArrayList<Locatable> }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(binding)
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?)?.getMapAsync { map ->
            map.uiSettings.isTiltGesturesEnabled = false
            map.setLatLngBoundsForCameraTarget(LatLngBounds(LatLng(24.5, -125.0), LatLng(49.8, -66.8)))
            markers.forEach { store ->
                map.addMarker(MarkerOptions().position(LatLng(store.latitude, store.longitude)).contentDescription(store.accessibleStoreName).title(store.storeName))?.tag = store
            }
            map.setOnMarkerClickListener { marker ->
                setResult(RESULT_OK, Intent().putExtra("STORE", marker!!.tag as Parcelable))
                finish()
                // Returning true consumes the click, so the map skips its default marker
                // behaviour.
                true
            }
        }
    }
    companion object {
        const val REQUEST_CODE = 0
    }
}
