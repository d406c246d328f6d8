package com.bralalin.mobile.tracker;

import com.bralalin.mobile.model.ContactVendorInformation;
import com.bralalin.mobile.model.Order;

/**
 * Searches orders by order number and contacts the vendor of an order.
 */
public interface OrderTrackerService {

    Order searchOrder(String orderNumberToSearch);

    boolean contactVendor(ContactVendorInformation contactVendorInformation);

    /**
     * Message resource key from the most recent failed search or contact call.
     */
    int getErrorMessageKey();
}
