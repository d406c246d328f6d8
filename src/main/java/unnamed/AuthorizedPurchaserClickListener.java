/*
 * Click listener for one authorized user row, which forwards that user to the adapter's fragment
 * for editing or for cloning, depending on the mode fixed at construction.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.wallet.features.authpurchaser.AuthorizedPurchaserAdapter;

import core.bralalin.wallet.model.AuthorizedUser;

public final class AuthorizedPurchaserClickListener implements View.OnClickListener {
    public final int mode;
    public final AuthorizedPurchaserAdapter adapter;
    public final AuthorizedUser user;

    public AuthorizedPurchaserClickListener(AuthorizedPurchaserAdapter authorizedPurchaserAdapter, AuthorizedUser authorizedUser, int mode) {
        this.mode = mode;
        this.adapter = authorizedPurchaserAdapter;
        this.user = authorizedUser;
    }

    @Override
    public final void onClick(View view) {
        // Only mode 0 edits the user. Every other mode value, not just 1, falls through to
        // cloning.
        switch (this.mode) {
            case 0:
                this.adapter.fragment.editPurchaser(this.user);
                return;
            default:
                this.adapter.fragment.cloneUser(this.user);
                return;
        }
    }
}
