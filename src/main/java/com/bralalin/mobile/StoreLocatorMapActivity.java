/*
 * Shows the stores of a search result on a map, reading the selected store index and the search
 * information from intent extras before any map work. The map gets an overlay for the searched
 * address when there is one, then an overlay for the stores that is given the selected index.
 * After that it is centred and zoomed. An index of -1 means no store is selected, which moves the
 * centre to the searched address, or failing that to the first store.
 */
package com.bralalin.mobile;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.bralalin.mobile.map.SearchAddressOverlay;
import com.bralalin.mobile.map.StoresOverlay;
import com.bralalin.mobile.map.ZoomLevelCalculator;
import com.bralalin.mobile.model.Store;
import com.bralalin.mobile.model.StoreSearchInformation;

public class StoreLocatorMapActivity extends MapActivity {

	private BralalinActivityManager bralalinActivityManager = new BralalinActivityManager("Map View", null,
			R.drawable.header_button_selector, this);

	private MapView mapView;

	private int selectedStoreIndex;

	private StoreSearchInformation storeSearchInformation;

	
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.store_locator_map);
		// Must come before initializeMapView, which reads both fields.
		initializeStateFromIntent();
		initializeHeaderScreenName();
		initializeMapView();
	}

	private void initializeMapView() {
		mapView = (MapView) findViewById(R.id.map_view);
		mapView.setBuiltInZoomControls(true);
		addSearchAddressOverlay();
		addStoresOverlay();
		animateMapToCenterPoint();
	}

	private void addSearchAddressOverlay() {
		// The address overlay is added before the stores overlay, so it comes first in the overlay
		// list.
		if (storeSearchInformation.hasSearchedAddress()) {
			mapView.getOverlays().add(new SearchAddressOverlay(this, storeSearchInformation.getSearchedAddress()));
		}

	}

	private void addStoresOverlay() {
		mapView.getOverlays().add(new StoresOverlay(mapView, storeSearchInformation, selectedStoreIndex, this));
	}

	private void animateMapToCenterPoint() {
		MapController mc = mapView.getController();
		mc.animateTo(getCenterGeoPoint());
		// The zoom level is calculated from all matching stores, while the centre comes from
		// getCenterGeoPoint.
		mc.setZoom(new ZoomLevelCalculator(storeSearchInformation.getAllMatchingStores()).calculate());
	}

	// Selected store first, then the searched address, then the first store
	private GeoPoint getCenterGeoPoint() {
		Store selectedStore = getSelectedStore();
		// The last fallback reads index 0. It therefore needs at least one matching store whenever
		// there is neither a selection nor a searched address.
		return selectedStore != null ? selectedStore.getGeoPoint() : storeSearchInformation.hasSearchedAddress() ? storeSearchInformation
				.getSearchedAddress().getGeoPoint()
				: storeSearchInformation.getStoreAt(0).getGeoPoint();
	}

	private void initializeHeaderScreenName() {

		bralalinActivityManager.setUpHeaderWithScreenNameOnly();

	}

	private Store getSelectedStore() {
		// -1 is the value that means no store is selected, and it yields null here.
		return selectedStoreIndex == -1 ? null : storeSearchInformation
				.getStoreAt(selectedStoreIndex);
	}
	
	@Override
	protected boolean isRouteDisplayed() {
		// No route is drawn on this map, so MapActivity is told false.
		return false;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menuToCreate) {
		super.onCreateOptionsMenu(menuToCreate);
		return bralalinActivityManager.createMenu(menuToCreate, R.string.store_locator_via_gps);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return bralalinActivityManager.onMenuItemSelected(item);
	}

	private void initializeStateFromIntent() {
		selectedStoreIndex = (Integer) bralalinActivityManager.getFromIntent("selectedStoreIndex");
		storeSearchInformation = (StoreSearchInformation) bralalinActivityManager
				.getFromIntent("storeSearchInformationKey");
	}
}
