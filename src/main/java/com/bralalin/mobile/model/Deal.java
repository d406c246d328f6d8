/*
 * Pairs a Product with its DealDetail, both attached after construction through setters, and
 * forwards each getter to one of them; calling a getter before the matching setter throws a
 * NullPointerException.
 */
package com.bralalin.mobile.model;

import java.io.Serializable;

public class Deal implements Serializable {
    private Product product;
    private DealDetail details;

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setDetails(DealDetail details) {
        this.details = details;
    }

    public String getSaleDates() {
        return details.getSaleDates();
    }

    public String getAbsoluteThumbnailURL() {
        return product.getAbsoluteThumbnailURL();
    }

    public String getAbsoluteMediumURL() {
        return product.getAbsoluteMediumURL();
    }

    public String getSalePrice() {
        // Gives an empty string rather than null when the sale price is missing, through
        // SalePrice.
        return details.getSalePrice();
    }

    public String getShortDescription() {
        return product.getShortDescription();
    }

    public String getLongDescription() {
        return product.getLongDescription();
    }

    public String getTitle() {
        return product.getTitle();
    }

}
