/*
 * Dispatches clicks from the checkout add-credit-card screen to static handlers on
 * AddCreditCardForCheckoutFragment, giving each the view binding, the fragment and the clicked
 * view. The constructor's index picks the handler: 0 adds the card, 1 scans it and any other value
 * cancels.
 */
package unnamed;

import com.bralalin.mobile.checkout.fragment.AddCreditCardForCheckoutFragment;
import com.bralalin.mobile.databinding.ActivityCreditCardBinding;

public final class CreditCardClickHandler implements android.view.View.OnClickListener {
    /**
     * Fixed per instance, so each button needs its own handler object.
     */
    public final int type;
    public final ActivityCreditCardBinding binding;
    public final AddCreditCardForCheckoutFragment fragment;

    public CreditCardClickHandler(ActivityCreditCardBinding binding, AddCreditCardForCheckoutFragment fragment, int index) {
        this.type = index;
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.type) {
            case 0:
                AddCreditCardForCheckoutFragment.onAddCardClick(this.binding, this.fragment, view);
                return;
            case 1:
                AddCreditCardForCheckoutFragment.onScanCardClick(this.binding, this.fragment, view);
                return;
            default:
                AddCreditCardForCheckoutFragment.onCancelClick(this.binding, this.fragment, view);
                return;
        }
    }
}
