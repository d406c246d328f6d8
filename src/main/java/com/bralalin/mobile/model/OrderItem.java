/*
 * A line item with SKU, description and a possibly fractional quantity, each formatted for
 * display.
 */
package com.bralalin.mobile.model;

import java.io.Serializable;

public class OrderItem implements Serializable{
    private String sku;
    private String description;
    private double quantity;

    public String getQuantity() {
        // Whole quantities drop the decimal part: 3.0 gives "3", while 2.5 gives "2.5".
        return Math.ceil(quantity)==Math.floor(quantity)?String.valueOf((int)quantity): String.valueOf(quantity);
    }

    public String getDescription() {
        return description;
    }

    public String getFormattedSku() {
        // SKUs of four or more characters get a dash after the third: "1234567" becomes
        // "123-4567".
        if(sku!=null && sku.length()>=4){
            return sku.substring(0, 3) + "-" + sku.substring(3);
        }else{
            return sku;
        }
    }
}
