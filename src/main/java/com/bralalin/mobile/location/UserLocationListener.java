/*
 * Receives either the current best location or, lacking one, the last known.
 */
package com.bralalin.mobile.location;

import android.location.Location;

public interface UserLocationListener {
    void updateCurrentUserLocation(Location location);

    void updateLastKnownUserLocation(Location location);
}
