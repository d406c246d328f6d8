/*
 * Builds a view Intent that opens Google Maps directions to a destination address. An optional
 * source address can be given, and both addresses are passed as their latitude/longitude CSV.
 */
package com.bralalin.mobile.builder;

import android.content.Intent;
import android.net.Uri;

import com.bralalin.mobile.model.Address;

public class DirectionsIntentBuilder {
	
	private Address source;
	private Address destination;
	
	public DirectionsIntentBuilder(Address source, Address destination) {
		this.source = source;
		this.destination = destination;
	}
	
	public Intent build() {
		String url = String.format("http://maps.google.com/maps?daddr=%1$s", destination.getLatLongCSV());
		// A null source keeps the destination-only URL. Otherwise both saddr and daddr are filled
		// in.
		if(source != null) {
			url = String.format("http://maps.google.com/maps?saddr=%1$s&daddr=%2$s", source.getLatLongCSV(), destination.getLatLongCSV());
		}
        final Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
        // Setting the class name sends the Intent straight to the Maps activity instead of letting
        // the system choose a handler.
        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
		return intent;
	}
}
