/*
 * Once the map is ready, kind 0 hands it to the store details screen. Any other kind fills the
 * world map activity's map with one marker per location. It then routes marker clicks and map
 * touches to listeners bound to the map frame. Finally, it centers the camera with a zoom chosen
 * from the distances of the nearest locations. Locations come from `activity.markers`, or from
 * `mapFragment.value` when `markers` is null.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.view.ViewGroup
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.bralalin.mobile.R
import com.bralalin.mobile.store.features.details.StoreDetailsFragment
import com.bralalin.mobile.store.features.map.Distance
import com.bralalin.mobile.store.features.map.WorldMapActivity
import core.bralalin.products.model.StoreInventory
import core.bralalin.store.model.Locatable
import core.bralalin.store.model.getGeoPoint
import core.utils.resources2

class StoreMapCallback(val target: Any, val kind: Int) : OnMapReadyCallback {
  override fun onMapReady(googleMap: GoogleMap) {
    when (kind) {
      0 -> StoreDetailsFragment.onMapReady(target as StoreDetailsFragment, googleMap)
      else -> {
        val activity = target as WorldMapActivity
        // The icon keeps only the top half of the decoded bitmap (`height / 2`) and scales it by
        // 0.75 on both axes.
        val markIcon = BitmapFactory.decodeResource(resources2, 2131231219).run {
          BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(this, 0, 0, width, height / 2, Matrix().apply { setScale(0.75f, 0.75f) }, true))
        }
        val markers = activity.markers ?: activity.mapFragment.value
        // `!!` throws when both location sources are null.
        markers!!.forEach { googleMap.addMarker(MarkerOptions().position(it.geoPoint.let { (lat, lng) -> LatLng(lat, lng) }).icon(markIcon)) }
        val mapFrame = activity.binding.value.mapFrame
        googleMap.setOnMarkerClickListener(ShippingAddressResultListener(29, activity, mapFrame))
        // The touch listener goes on the first child of the first child of the map fragment's
        // view, so this depends on that view's layout.
        with(activity.supportFragmentManager.findFragmentById(R.id.map)!!.view as ViewGroup) {
          (getChildAt(0) as ViewGroup).getChildAt(0).setOnTouchListener(TouchListener(mapFrame, 2))
        }
        val allMarkers = mutableListOf<Locatable>().apply { addAll((activity.markers ?: activity.mapFragment.value)!!) }
        // With a marker list, the center is its first item, which must be a `StoreInventory`.
        // Otherwise it is the `mapFragment` value's geo point.
        val centerLocation = (if (activity.markers != null) (activity.markers!![0] as StoreInventory).geoPoint
        else activity.mapFragment.value!!.getGeoPoint()).let { (lat, lng) -> LatLng(lat, lng) }
        // `maxDistance` is the distance of the fifth nearest location, or of the farthest one if
        // there are fewer than five. For example, with nearest distances 100, 200, 300, 400 and
        // 900, it is 900 and the zoom comes from the first `Distance` entry whose radius is at
        // least 900. If no entry qualifies, the zoom is 11. A null distance gives a zoom of 8.
        val maxDistance = allMarkers.sortedBy { it.distance }.take(5).last().distance?.toDouble()
        val zoomLevel = maxDistance?.let { metersDistance ->
          Distance.entries.firstOrNull { metersDistance <= it.radius }?.zoomLevel ?: 11f
        } ?: 8f
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerLocation, zoomLevel))
      }
    }
  }
}
