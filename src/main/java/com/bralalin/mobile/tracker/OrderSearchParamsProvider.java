/*
 * Supplies the order number to search; it is read when an order fetch runs.
 */
package com.bralalin.mobile.tracker;

public interface OrderSearchParamsProvider {

    String getOrderNumberToSearch();

}
