/*
 * Activity-result callback for the home fragment. Mode 0 passes the ActivityResult to the payment
 * method handler; any other mode passes it to the CVV entry handler. Both are static methods that
 * take the fragment explicitly.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralalin.mobile.HomeFragment;

public final class HomeActivityResultCallback implements ActivityResultCallback {

    public final int mode;
    public final HomeFragment fragment;

    public HomeActivityResultCallback(HomeFragment homeFragment, int i) {
        this.mode = i;
        this.fragment = homeFragment;
    }

    @Override
    public final void a(Object obj) {
        switch (this.mode) {
            case 0:
                HomeFragment.onPaymentMethodResult(this.fragment, (ActivityResult) obj);
                return;
            // Any mode other than 0, including negative values, is treated as the CVV result.
            default:
                HomeFragment.onEnterCvvResult(this.fragment, (ActivityResult) obj);
                return;
        }
    }
}
