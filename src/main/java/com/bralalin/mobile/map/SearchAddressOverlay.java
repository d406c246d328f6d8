/*
 * Overlay that draws exactly one marker, the searched address, with the marker image anchored at
 * its bottom centre.
 */
package com.bralalin.mobile.map;

import android.app.Activity;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.OverlayItem;
import com.bralalin.mobile.R;
import com.bralalin.mobile.model.Address;

public class SearchAddressOverlay extends ItemizedOverlay<OverlayItem> {

	private AddressOverlayItem addressOverlayItem;
	private Address searchedAddress;
	
	public SearchAddressOverlay(Activity activity, Address searchedAddress) {
		super(boundCenterBottom(activity.getResources().getDrawable(R.drawable.searched_address_marker)));
		this.searchedAddress = searchedAddress;
		initOverlayItems();
	}
	
	public void initOverlayItems() {
		addressOverlayItem = new AddressOverlayItem(searchedAddress);
		// populate() must come after the item is set, since it asks createItem for each index
		// below size(), here only index 0.
		populate();
	}

	@Override
	protected OverlayItem createItem(int index) {
		return addressOverlayItem;
	}

	@Override
	public int size() {
		return 1;
	}
}
