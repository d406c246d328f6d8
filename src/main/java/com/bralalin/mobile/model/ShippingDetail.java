/*
 * One shipment of an order, holding ship date, tracking number, carrier contact details and the
 * items shipped.
 */
package com.bralalin.mobile.model;

import java.io.Serializable;
import java.util.List;

public class ShippingDetail implements Serializable {
    private String shipDate;
    private String trackingNo;

    private String contactName;
    private String contactPhone;

    private String contactCarrier;

    private List<OrderItem> productDetails;

    public String getDate() {
        return shipDate;
    }

    public String getTrackingNumber() {
        return trackingNo;
    }

    public String getCarrierName() {
        return contactCarrier;
    }

    public String getShippingContactInfo(){
        // Given name N, carrier C and phone P, the result is "Call N at C (P)"; with no name it is
        // "Call C (P)".
        return contactName!=null && !contactName.equals("")?String.format("Call %1s at %2s (%3s)", contactName, contactCarrier, contactPhone):String.format("Call %1s (%2s)",contactCarrier, contactPhone);
    }

    /**
     * Contact info counts as available only when the phone is non-empty, since both message
     * formats include it.
     */
    public boolean isShippingContactInfoAvailable() {
        return contactPhone!=null && !contactPhone.equals("");
    }

    public List<OrderItem> getProductDetails() {
        return productDetails;
    }
}
