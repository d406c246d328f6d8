/*
 * List and sale price strings; only the sale price is read, with null or empty normalised to an
 * empty string for display.
 */
package com.bralalin.mobile.model;

import java.io.Serializable;

public class SalePrice implements Serializable {
    private String listPrice;
    private String salePrice;

    public SalePrice(String listPrice, String salePrice) {
        this.listPrice = listPrice;
        this.salePrice = salePrice;
    }

    public String getSalePrice() {
        return !isValidPrice(salePrice) ? "" : salePrice;
    }

    private boolean isValidPrice(String ipPrice) {
        return ipPrice != null && !"".equals(ipPrice);
    }

}
