/*
 * Exposes a checkout's payment order summary through a single getter.
 */
package core.bralalin.checkout.model;

public interface CheckoutSummary {
    PaymentOrderSummary getOrderSummary();
}
