/*
 * Returns a new order tracker on each call, so callers never share its error key.
 */
package com.bralalin.mobile.tracker;

public class OrderTrackerServiceFactory {
    public static OrderTrackerService getOrderTrackerService() {
        return new BralalinOrderTrackerService();
    }
}
