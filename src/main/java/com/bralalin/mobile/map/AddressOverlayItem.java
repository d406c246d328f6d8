/*
 * Map marker for an address, using its geo point, its short address as title and its location text
 * as snippet.
 */
package com.bralalin.mobile.map;

import com.google.android.maps.OverlayItem;
import com.bralalin.mobile.model.Address;

public class AddressOverlayItem extends OverlayItem {

    public AddressOverlayItem(Address address) {
        super(address.getGeoPoint(), address.getShortAddress(), address.getLocation().toString());
    }
}
