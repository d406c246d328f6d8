package unnamed;

import android.view.View;

import com.bralalin.mobile.checkoutv2.fragment.AddNewCardCheckoutFragment;
import com.bralalin.mobile.databinding.AddCheckoutCardBinding;

/**
 * Routes clicks from the add-card checkout form to one of three static fragment handlers, each
 * given the binding, the fragment and the clicked view.
 */
public final class CardCheckoutClickListener implements View.OnClickListener {

    /**
     * 0 selects the expiration-button handler and 1 the expiration-field handler; any other value,
     * such as 2 or -1, selects the submit handler.
     */
    public final int mode;
    public final AddCheckoutCardBinding binding;
    public final AddNewCardCheckoutFragment fragment;

    public CardCheckoutClickListener(AddCheckoutCardBinding binding, AddNewCardCheckoutFragment fragment, int mode) {
        this.mode = mode;
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0:
                AddNewCardCheckoutFragment.onExpirationButtonClicked(this.binding, this.fragment, it);
                break;
            case 1:
                AddNewCardCheckoutFragment.onExpirationFieldClicked(this.binding, this.fragment, it);
                break;
            default:
                AddNewCardCheckoutFragment.onSubmitClicked(this.binding, this.fragment, it);
                break;
        }
    }
}
