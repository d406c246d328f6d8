/*
 * Read-only, index-based wrapper over the deal list, offering position lookup and size; an
 * out-of-range position throws from the list.
 */
package com.bralalin.mobile.model;

import java.io.Serializable;
import java.util.List;

public class Deals implements Serializable {
    private final List<Deal> deals;

    public Deals(List<Deal> deals) {
        this.deals = deals;
    }

    public Deal get(int position) {
        return deals.get(position);
    }

    public int size() {
        return deals.size();
    }

}
