/*
 * Runs the vendor contact request on a background thread, taking the contact details from a
 * provider at run time and reporting through the base task's handler. It extends the raw base
 * type, so the success payload is a plain object.
 */
package com.bralalin.mobile.tracker;

import android.util.Log;

import com.bralalin.mobile.model.ContactVendorInformation;
import com.bralalin.mobile.task.BaseTask;
import com.bralalin.mobile.task.InformationHandler;
import com.bralalin.mobile.task.InformationListener;

public class ContactVendorTask extends BaseTask {

	private ContactVendorInformationProvider informationProvider;
	private OrderTrackerService orderTrackerService;
	
	public ContactVendorTask(ContactVendorInformationProvider informationProvider, InformationListener informationListener) {
		super(new InformationHandler(informationListener));
		this.informationProvider = informationProvider;
		this.orderTrackerService = OrderTrackerServiceFactory.getOrderTrackerService();
	}
	
	@Override
	protected Integer getErrorMessageKey() {
		return orderTrackerService.getErrorMessageKey();
	}

	@Override
	protected Object onExecute() {
		return contactVendor(informationProvider.getContactVendorInformation());
	}

	private Object contactVendor(ContactVendorInformation contactVendorInformation) {
		try {
			Log.d("##ContactVendorTask##", "About to contact the vendor");
			// On success the payload is the ON_SUCCESS constant itself, since the base task needs
			// a non-null value; false becomes null, which the base task reports with the service's
			// error key.
			return orderTrackerService.contactVendor(contactVendorInformation)? InformationHandler.ON_SUCCESS : null;
		} finally {
			Log.d("##ContactVendorTask##", "Done with contacting the vendor");
		}
	}
	
}
