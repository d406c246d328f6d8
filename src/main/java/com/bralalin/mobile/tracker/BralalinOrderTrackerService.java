/*
 * Looks up an order by number and asks for the vendor to be contacted, each by building a URL,
 * fetching the response through the shared HTTP gateway and mapping the JSON reply. Failures come
 * back as null or false, with the reason left in an error message key field that callers read
 * afterwards through getErrorMessageKey.
 */
package com.bralalin.mobile.tracker;

import android.util.Log;

import com.bralalin.mobile.R;
import com.bralalin.mobile.builder.ContactVendorURLBuilder;
import com.bralalin.mobile.builder.OrderTrackerURLBuilder;
import com.bralalin.mobile.gateway.HttpGateway;
import com.bralalin.mobile.mapper.JSONToContactVendorResponseMapper;
import com.bralalin.mobile.mapper.JSONToOrderMapper;
import com.bralalin.mobile.model.ContactVendorInformation;
import com.bralalin.mobile.model.Order;

public class BralalinOrderTrackerService implements OrderTrackerService {

    /**
     * Set only on failure and never cleared, so after a success it still holds the key from any
     * earlier failure; before any failure it is zero.
     */
    private int errorMessageKey;

    @Override
    public Order searchOrder(String orderNumberToSearch) {
        Log.d("##BralalinOrderTrackerService##", "About to search orders using Order service for order number: " + orderNumberToSearch);
        try {
            String url = new OrderTrackerURLBuilder(orderNumberToSearch).build();
            String response = HttpGateway.getInstance().getResponseAsString(url);
            Order foundOrder = new JSONToOrderMapper(response).map();
            // A reply that maps to no order is treated as a not-found case, with the same message
            // key as a thrown exception.
            if (foundOrder == null)
                errorMessageKey = R.string.could_not_find_order_with_given_number;
            return foundOrder;
        } catch (Exception e) {
            Log.e("##BralalinOrderTrackerService##", "Error while getting orders for the number: " + orderNumberToSearch + "." +
                    "  Error: " + e.getMessage(), e);
            errorMessageKey = R.string.could_not_find_order_with_given_number;
        }
        return null;
    }

    @Override
    public int getErrorMessageKey() {
        return errorMessageKey;
    }

    @Override
    public boolean contactVendor(ContactVendorInformation contactVendorInformation) {
        Log.d("##BralalinOrderTrackerService##", "About to contact the vendor for order number: " + contactVendorInformation.getOrderNumber());
        try {
            String url = new ContactVendorURLBuilder(contactVendorInformation).build();
            String response = HttpGateway.getInstance().getResponseAsString(url);
            // Only the success flag of the mapped reply is kept; a false flag and any exception
            // both end with the could-not-contact key.
            boolean success = new JSONToContactVendorResponseMapper(response).map().isSuccess();
            if (!success)
                errorMessageKey = R.string.could_not_contact_vendor;
            return success;
        } catch (Exception e) {
            Log.e("##BralalinOrderTrackerService##", "Error while contacting the vendor: " + contactVendorInformation.getOrderNumber() + "." +
                    "  Error: " + e.getMessage(), e);
            errorMessageKey = R.string.could_not_contact_vendor;
        }
        return false;
    }

}
