/*
 * Overlay of store markers, one per matching store in list order, so a marker's index equals the
 * store's index in the search result. Tapping a marker fills a shared StoreMapPopup and pins it
 * above that marker. A preselected index goes through the same tap path when the overlay is built.
 */
package com.bralalin.mobile.map;

import android.app.Activity;
import android.view.View;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.bralalin.mobile.R;
import com.bralalin.mobile.model.Store;
import com.bralalin.mobile.model.StoreSearchInformation;

import java.util.ArrayList;
import java.util.List;

public class StoresOverlay extends ItemizedOverlay<StoreOverlayItem> {

	private final List<StoreOverlayItem> storeOverlayItems = new ArrayList<StoreOverlayItem>();
	private MapView mapView;
	private StoreSearchInformation storeSearchInformation;
	private StoreMapPopup storeMapPopup;
	private int selectedStoreIndex;
	private Activity activity;
	
	public StoresOverlay(MapView mapView, StoreSearchInformation storeSearchInformation, int selectedStoreIndex, Activity activity) {
		super(boundCenterBottom(activity.getResources().getDrawable(R.drawable.store_marker_small)));
		this.mapView = mapView;
		this.selectedStoreIndex = selectedStoreIndex;
		this.activity = activity;
		this.storeSearchInformation = storeSearchInformation;
		// Items must exist before initStoreMapPopup, because a preselected index goes through
		// onTap and createItem.
		initOverlayItems();
		initStoreMapPopup();
	}
	
	private void initStoreMapPopup() {
	    storeMapPopup = new StoreMapPopup(activity);
	    storeMapPopup.setVisibility(View.GONE);

	    // -1 means no store is preselected
	    if (selectedStoreIndex != -1) {
	        onTap(selectedStoreIndex);
	    }
	}
	
	public void initOverlayItems() {
		List<Store> matchingStores = storeSearchInformation.getAllMatchingStores();
		
		for (Store store: matchingStores) {
			storeOverlayItems.add(new StoreOverlayItem(store));
		}
		
		// Called once, after all items are added, since ItemizedOverlay reads them through size()
		// and createItem.
		populate();
	}

	@Override
	protected StoreOverlayItem createItem(int i) {
		return storeOverlayItems.get(i);
	}

	@Override
	public int size() {
		return storeOverlayItems.size();
	}
	
	@Override
	protected boolean onTap(int index) {
		storeMapPopup.setVisibility(View.GONE);
		StoreOverlayItem storeOverlayItem = createItem(index);
		
		storeMapPopup.populateInfo(storeOverlayItem.getStore(), index, storeSearchInformation);
		MapView.LayoutParams layoutParam = new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, storeOverlayItem.getPoint(), MapView.LayoutParams.BOTTOM_CENTER);
		// MODE_MAP ties the popup to the geo point so it moves with the map, anchored by its
		// bottom centre.
		layoutParam.mode = MapView.LayoutParams.MODE_MAP;
		storeMapPopup.setVisibility(View.VISIBLE);
		storeMapPopup.setLayoutParams(layoutParam);
		mapView.getController().animateTo(storeOverlayItem.getPoint());

        // Removing first keeps a single copy attached across taps; adding a view that still has a
        // parent throws IllegalStateException.
        mapView.removeView(storeMapPopup);
		mapView.addView(storeMapPopup, layoutParam);
	
		// true reports the tap as handled.
		return true;
	}
}
