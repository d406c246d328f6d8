/*
 * Holds the response to a vendor-contact request. It counts as a success only when successMessage
 * is non-null and non-empty.
 */
package com.bralalin.mobile.model.external;

public class BralalinContactVendorResponse {

    private String successMessage;

    public boolean isSuccess() {
        return successMessage != null && !successMessage.equals("");
    }
}
