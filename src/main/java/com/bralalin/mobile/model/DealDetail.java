/*
 * Sale details for a deal, namely price, date range, bullet points and an online-orderable flag,
 * of which only the sale dates and sale price are exposed.
 */
package com.bralalin.mobile.model;

import java.io.Serializable;
import java.util.List;

public class DealDetail implements Serializable {
    private SalePrice salePrice;
    private String saleDates;
    private List<String> bullets;
    private boolean orderableOnline;

    public DealDetail(SalePrice salePrice, String saleDates, List<String> bullets, boolean orderableOnline) {
        this.salePrice = salePrice;
        this.saleDates = saleDates;
        this.bullets = bullets;
        this.orderableOnline = orderableOnline;
    }

    public String getSaleDates() {
        return saleDates;
    }

    public String getSalePrice() {
        // SalePrice turns a null or empty sale price into an empty string here.
        return salePrice.getSalePrice();
    }
}
