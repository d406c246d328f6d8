/*
 * Holds an order lookup response. mapToOrder hands the fields to an OrderBuilder in stages: basic
 * order details, guest, vendor, history, line items, then shipping, and finishes with build.
 * isError is true when errorMessage is non-empty; mapToOrder does not check it, so callers decide
 * which to use.
 */
package com.bralalin.mobile.model.external;

import com.bralalin.mobile.builder.OrderBuilder;
import com.bralalin.mobile.model.Order;
import com.bralalin.mobile.model.OrderHistory;
import com.bralalin.mobile.model.OrderItem;
import com.bralalin.mobile.model.OrderStatusDetails;
import com.bralalin.mobile.model.ShippingDetail;
import com.bralalin.mobile.model.Vendor;

import java.util.List;

public class BralalinOrderResponse {

    private String orderDate;
    private String orderNum;
    private OrderStatusDetails orderStatus;
    private String estDelivery;
    private String guestName;
    private String guestEmail;
    private String fulfillmentVendor;
    private Vendor currentContact;
    private List<OrderHistory> orderHistory;
    private List<OrderItem> orderDetails;
    private List<ShippingDetail> shippingDetails;
    private String errorMessage;

    public Order mapToOrder() {
        return new OrderBuilder().withBasicOrderInformation(orderDate, orderNum, orderStatus,
                estDelivery).withGuest(guestName, guestEmail).withVendor(fulfillmentVendor,
                currentContact).withOrderHistory(orderHistory).withOrderDetails(orderDetails)
                .withShippingDetails(shippingDetails).build();
    }

    public boolean isError() {
        return errorMessage != null && !errorMessage.equals("");
    }

}
