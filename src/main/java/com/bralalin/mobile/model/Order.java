/*
 * An order aggregate: the header fields go into a BasicOrderInformation at construction, while
 * guest, vendor, history, items and shipping details are attached later through setters. Getters
 * forward to those parts. The has* methods and getVendorType guard against a missing vendor or
 * list, but getGuestName, getGuestEmail and getVendorContactName assume that part was set.
 */
package com.bralalin.mobile.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Order implements Serializable {


    private Guest guest;
    private Vendor vendor;
    private List<OrderHistory> historyList;
    private List<OrderItem> items;
    private List<ShippingDetail> shippingDetails;
    private BasicOrderInformation basicOrderInformation;

    public Order(String date, String number, OrderStatusDetails orderStatusDetails, String estimatedDeliveryDate) {
        this.basicOrderInformation = new BasicOrderInformation(date, number, orderStatusDetails, estimatedDeliveryDate);
    }

    public void setGuest(Guest guest){
        this.guest = guest;
    }

    public void setVendor(Vendor vendor) {
        this.vendor = vendor;
    }

    public void setHistoryList(List<OrderHistory> historyList) {
        this.historyList = historyList;
    }

    public void setItems(List<OrderItem> items) {
        this.items = items;
    }

    public String getGuestName(){
        return guest.getName();
    }

    public String getDate(){
        return this.basicOrderInformation.getDate();
    }

    public String getNumber() {
        return this.basicOrderInformation.getNumber();
    }

    public String getStatus(){
        return this.basicOrderInformation.getStatusDescription();
    }

    public void setShippingDetails(List<ShippingDetail> shippingDetails) {
        this.shippingDetails = shippingDetails;
    }

    public List<OrderHistory> getHistoryList() {
        // A missing history yields a new empty list that is not stored, so adding to it does not
        // change the order.
        return this.historyList==null? new ArrayList<OrderHistory>(): this.historyList;
    }

    public List<OrderItem> getItems() {
        return items;
    }

    public List<ShippingDetail> getShippingDetails() {
        return this.shippingDetails;
    }

    public boolean hasVendorContactInformation() {
        // Without a vendor there is no contact information; callers should check this before
        // getVendorContactName.
        return vendor==null? false: vendor.hasContactInformation();
    }

    public String getVendorContactName(){
        return vendor.getContactName();
    }

    public String toQueryString() {
        // Order number "PO123" gives "fullPo=PO123"; the number is inserted without URL encoding.
        return String.format("fullPo=%1s", getNumber());
    }

    public boolean hasShippingDetails() {
        return shippingDetails!=null && shippingDetails.size()>0;
    }

    public boolean hasHistory() {
        return historyList!=null && !historyList.isEmpty();
    }

    public String getGuestEmail() {
        return guest.getEmail();
    }

    public String getVendorType() {
        // Falls back to the label "Vendor" when there is no vendor or the vendor has no contact
        // information.
        return !hasVendorContactInformation()?"Vendor": vendor.getContactType();
    }

    public boolean hasMoreThanOneShippments() {
        // True only for two or more shipments; a null or empty list gives false.
        return !hasShippingDetails()?false: shippingDetails.size()>1;
    }

    public ShippingDetail getFirstShipment() {
        // Null when there are no shipments, otherwise the first entry in list order.
        return !hasShippingDetails()?null: shippingDetails.get(0);
    }

    public String getStatusImageName(){
        return this.basicOrderInformation.getStatusImageName();
    }
}
