/*
 * Current status text and image name of an order; the image name gets an "os_" prefix, so
 * "shipped" becomes "os_shipped".
 */
package com.bralalin.mobile.model;

import java.io.Serializable;

public class OrderStatusDetails implements Serializable {
	private String currentStatus;
	private String imageName;

    public String getDescription() {
        return this.currentStatus;
    }

    public String getImageName(){
        return "os_"+imageName;
    }
}
