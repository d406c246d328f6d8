/*
 * Routes a view click to one of two static fragment handlers by a fixed id: id 0 goes to the
 * confirm handler and every other id to the suggestion handler. Both handlers receive the stored
 * fragment and the clicked view.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.account.features.address.SanitizedAddressFragment;

public final class SanitizedAddressClickListener implements View.OnClickListener {
    public final int lambdaId;
    public final SanitizedAddressFragment fragment;

    public SanitizedAddressClickListener(SanitizedAddressFragment sanitizedAddressFragment, int i) {
        this.lambdaId = i;
        this.fragment = sanitizedAddressFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.lambdaId) {
            case 0:
                SanitizedAddressFragment.onConfirmClick(this.fragment, view);
                return;
            default:
                SanitizedAddressFragment.onSuggestionClick(this.fragment, view);
                return;
        }
    }
}
