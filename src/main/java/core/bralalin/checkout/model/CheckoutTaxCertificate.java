/*
 * Describes a tax certificate by company name, tax code, display text and a usable flag.
 */
package core.bralalin.checkout.model;

public interface CheckoutTaxCertificate {
    String getCompanyName();
    String getDisplayString();
    String getTaxCode();
    boolean getUsable();
}
