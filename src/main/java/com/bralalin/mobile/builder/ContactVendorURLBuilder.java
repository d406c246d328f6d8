/*
 * Turns a ContactVendorInformation into the request URL for the vendor email JSON service. The
 * constructor stores the information, and build() appends its query string to a fixed endpoint and
 * logs the step.
 */
package com.bralalin.mobile.builder;

import android.util.Log;

import com.bralalin.mobile.model.ContactVendorInformation;

public class ContactVendorURLBuilder {

	private ContactVendorInformation contactVendorInformation;

	public ContactVendorURLBuilder(ContactVendorInformation contactVendorInformation) {
		this.contactVendorInformation = contactVendorInformation;
	}

	public String build() {
		StringBuilder contactVendorQuery = new StringBuilder();
		// The fixed prefix already ends with '?', so the appended query string becomes the whole
		// parameter list.
		contactVendorQuery.append("http://www.homestore.example/main/services/solookup/sendEmail.json?").append(contactVendorInformation.toQueryString());

		Log.d("##ContactVendorURLBuilder##", "Built the URL to contact vendor");
		return contactVendorQuery.toString();
	}

}
