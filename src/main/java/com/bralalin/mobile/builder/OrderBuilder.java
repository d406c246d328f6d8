/*
 * Builds an Order in stages through a chain of calls. withBasicOrderInformation creates the Order
 * and must come first. Until it runs, order is null, build() returns null, and the other
 * with-methods dereference the null reference.
 */
package com.bralalin.mobile.builder;

import com.bralalin.mobile.model.Guest;
import com.bralalin.mobile.model.Order;
import com.bralalin.mobile.model.OrderHistory;
import com.bralalin.mobile.model.OrderItem;
import com.bralalin.mobile.model.OrderStatusDetails;
import com.bralalin.mobile.model.ShippingDetail;
import com.bralalin.mobile.model.Vendor;

import java.util.List;

public class OrderBuilder {
	
	private Order order;
	
	public OrderBuilder() {
	}
	
	public Order build(){
		return order;
	}
	
	public OrderBuilder withGuest(String guestName, String guestEmail) {
		order.setGuest(new Guest(guestName, guestEmail));
		return this;
	}

	public OrderBuilder withBasicOrderInformation(String orderDate, String orderNum, OrderStatusDetails orderStatusDetails, String estDelivery){
		// Calling this again discards the guest, vendor, lists and other values attached so far.
		order = new Order(orderDate, orderNum, orderStatusDetails, estDelivery);
		return this;
	}
	
	public OrderBuilder withVendor(String fulfillmentVendorName, Vendor vendor) {
		// A null vendor is replaced by a new Vendor so the fulfillment vendor name is still
		// recorded. A vendor that is passed in is changed in place.
		if (vendor == null) {
			vendor = new Vendor();
		}
		vendor.setFulfillmentVendorName(fulfillmentVendorName);
		order.setVendor(vendor);
		return this;
	}
	
	public OrderBuilder withOrderHistory(List<OrderHistory> orderHistory){
		order.setHistoryList(orderHistory);
		return this;
	}
	
	public OrderBuilder withOrderDetails(List<OrderItem> orderDetails){
		order.setItems(orderDetails);
		return this;
	}
	
	public OrderBuilder withShippingDetails(List<ShippingDetail> shippingDetails){
		order.setShippingDetails(shippingDetails);
		return this;
	}
}
