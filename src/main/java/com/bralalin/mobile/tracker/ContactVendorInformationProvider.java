package com.bralalin.mobile.tracker;

import com.bralalin.mobile.model.ContactVendorInformation;

/**
 * An interface where a class implementing this behavior can always 
 * keep the information that has to be sent when contacting the vendor
 *
 */
public interface ContactVendorInformationProvider {

	/**
	 * Called on the task's background thread when the task runs, not when it is created.
	 */
	ContactVendorInformation getContactVendorInformation();

}
