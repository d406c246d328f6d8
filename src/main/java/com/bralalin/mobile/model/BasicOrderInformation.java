/*
 * Order header holding date, number, estimated delivery date and status details, all set once in
 * the constructor, with the status text and image name read through from OrderStatusDetails.
 */
package com.bralalin.mobile.model;

import java.io.Serializable;

public class BasicOrderInformation implements Serializable {
    private String date;
    private String number;
    private OrderStatusDetails orderStatusDetails;
    private String estimatedDeliveryDate;

    public BasicOrderInformation(String date, String number, OrderStatusDetails orderStatusDetails, String estimatedDeliveryDate) {
        this.date = date;
        this.number = number;
        this.estimatedDeliveryDate = estimatedDeliveryDate;
        this.orderStatusDetails = orderStatusDetails;
    }

    public String getDate() {
        return date;
    }

    public String getNumber() {
        return number;
    }

    public String getStatusDescription() {
        // Both status getters dereference orderStatusDetails, so a null passed to the constructor
        // surfaces here as a NullPointerException.
        return orderStatusDetails.getDescription();
    }

    public String getStatusImageName() {
        return orderStatusDetails.getImageName();
    }
}
