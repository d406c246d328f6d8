package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralalin.mobile.wallet.features.tenders.PaymentMethodListFragment;

/**
 * One callback serves three result launchers: kind 0 for add, kind 1 for the PIN check, anything
 * else for edit.
 */
public final class PaymentMethodResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final PaymentMethodListFragment fragment;

    public PaymentMethodResultCallback(PaymentMethodListFragment paymentMethodListFragment, int index) {
        this.kind = index;
        this.fragment = paymentMethodListFragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        switch (this.kind) {
            case 0:
                // A launcher whose contract does not output ActivityResult fails on the way in
                // with ClassCastException.
                PaymentMethodListFragment.onAddResult(this.fragment, result);
                return;
            case 1:
                PaymentMethodListFragment.onPinResult(this.fragment, result);
                return;
            default:
                PaymentMethodListFragment.onEditResult(this.fragment, result);
                return;
        }
    }
}
