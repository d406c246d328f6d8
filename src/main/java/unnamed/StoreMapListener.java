/*
 * Forwards Google Maps click events to the store-details screen: one object serves as both the
 * map-click and the marker-click listener, and each callback passes the fragment and store details
 * captured at construction, together with the event's location or marker, to static handlers on
 * StoreDetailsFragment.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.bralalin.mobile.store.features.details.StoreDetailsFragment;

import core.bralalin.store.model.StoreDetails;

public final class StoreMapListener implements GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener {
    public final StoreDetailsFragment fragment;
    public final StoreDetails details;

    public StoreMapListener(StoreDetailsFragment storeDetailsFragment, StoreDetails storeDetails) {
        this.fragment = storeDetailsFragment;
        this.details = storeDetails;
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnMapClickListener
    public void onMapClick(LatLng latLng) {
        StoreDetailsFragment.onMapClick(this.fragment, this.details, latLng);
    }

    @Override // com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
    public boolean onMarkerClick(Marker marker) {
        // The fragment's result is returned unchanged; under the Maps API, true consumes the
        // marker click and false lets the default camera move and info window happen.
        return StoreDetailsFragment.onMarkerClick(this.fragment, this.details, marker);
    }
}
