/*
 * Turns a free-text location name into a latitude/longitude pair using the platform Geocoder with
 * the US locale. Among up to five matches, one that falls inside BOUNDS is preferred over those
 * outside it.
 */
package com.bralalin.mobile.products.service

import android.app.Application
import android.graphics.RectF
import android.location.Geocoder
import core.utils.http.Request
import java.util.Locale

class NativeGeocoder(private val context: Application, private val locationName: String) : Request<Pair<Double, Double>>("Find location") {
  companion object {
    /**
     * The RectF holds longitude on the x axis and latitude on the y axis, matching the contains
     * call below.
     */
    val BOUNDS = RectF(-106.30073f, 36.575294f, -80.78359f, 48.642746f)
  }

  override suspend fun execute(): Pair<Double, Double> = if (!Geocoder.isPresent()) {
    // Devices without a geocoder backend fail the request instead of returning a location.
    throw IllegalStateException()
  } else {
    val result = Geocoder(context, Locale.US).getFromLocationName(locationName, 5)
    if (result.isNullOrEmpty()) throw NullPointerException() else {
      // Prefer results inside the bounds
      val center = result.sortedBy {
        !BOUNDS.contains(it.longitude.toFloat(), it.latitude.toFloat())
      }[0]

      Pair(center.latitude, center.longitude)
    }
  }
}
