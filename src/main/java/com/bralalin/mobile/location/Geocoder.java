/*
 * Turns a location name into one Address; the shown implementations return null on failure.
 */
package com.bralalin.mobile.location;

import com.bralalin.mobile.model.Address;

public interface Geocoder {
    Address getTopAddressFromLocationName(String locationName);
}
