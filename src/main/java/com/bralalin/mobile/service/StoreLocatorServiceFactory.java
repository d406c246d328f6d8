/*
 * Returns a new remote-backed store locator on each call.
 */
package com.bralalin.mobile.service;

public class StoreLocatorServiceFactory {
    public static StoreLocatorService getStoreLocatorService() {
        return new BralalinStoreLocatorService();
    }
}
