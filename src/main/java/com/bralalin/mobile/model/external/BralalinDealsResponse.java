/*
 * Holds a deals list response. isError is true when errorMessage is non-empty. mapToDeals converts
 * each item in order; items has no default, so mapping throws NullPointerException when the
 * response carried no items.
 */
package com.bralalin.mobile.model.external;

import com.bralalin.mobile.model.Deal;
import com.bralalin.mobile.model.Deals;

import java.util.ArrayList;
import java.util.List;

public class BralalinDealsResponse {

    private List<BralalinDeal> items;
    private String errorMessage;

    public boolean isError() {
        return errorMessage != null && !errorMessage.equals("");
    }

    public Deals mapToDeals() {
        List<Deal> mappedItems = new ArrayList<Deal>();

        for (BralalinDeal item : items) {
            mappedItems.add(item.mapToDeal());
        }

        return new Deals(mappedItems);
    }

}
