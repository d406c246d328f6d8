/*
 * Combines an order, a user and a free-text message into the query string used to contact a
 * vendor.
 */
package com.bralalin.mobile.model;

import android.util.Log;

import java.net.URLEncoder;

public class ContactVendorInformation {
    private Order order;
    private User user;
    private String message;

    public ContactVendorInformation(Order order, User user, String message){
        this.order = order;
        this.user = user;
        this.message = message;
    }

    public String getOrderNumber() {
        return order.getNumber();
    }

    public String toQueryString() {
        String queryString;

        try{
            // The message is URL-encoded as UTF-8, e.g. "Hi there" becomes "comments=Hi+there",
            // while order and user supply their own parts; any failure, including a null message,
            // yields an empty string.
            queryString = String.format("%1s&%2s&comments=%3s", order.toQueryString(), user.toQueryString(), URLEncoder.encode(message, "UTF-8"));
        }catch(Exception e){
            Log.e("##ContactVendorInformation##", e.getMessage(), e);
            queryString = "";
        }

        return queryString;

    }
}
