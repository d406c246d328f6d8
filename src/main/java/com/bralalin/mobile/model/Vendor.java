/*
 * Holds a vendor's contact details. The contact name falls back to the vendor name, and the
 * contact type is shown with an upper-case first letter, or as "Vendor" when absent.
 */
package com.bralalin.mobile.model;

import java.io.Serializable;

public class Vendor implements Serializable {

    private String name;
    private String fulfillmentVendorName;
    private String contactName;
    private String contactType;

    public void setFulfillmentVendorName(String fulfillmentVendorName) {
        this.fulfillmentVendorName = fulfillmentVendorName;
    }

    /**
     * Needs a non-null contactType and a non-empty name after the fallback. An empty contactType
     * string still passes this check, even though getContactType shows "Vendor" for it.
     */
    public boolean hasContactInformation() {
        return contactType != null && getContactName() != null
                && !getContactName().equals("");
    }

    public String getContactName() {
        return contactName != null ? contactName : name;
    }

    public String getContactType() {
        if (contactType == null || contactType.length() == 0) {
            return "Vendor";
        } else {
            // Only the first character is changed, so "email" becomes "Email" and "eMail" becomes
            // "EMail".
            return contactType.substring(0, 1).toUpperCase() + contactType.substring(1);
        }
    }
}
