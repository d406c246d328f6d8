/*
 * Routes clicks on the authorized-purchaser screen to one of six actions on the owning activity,
 * picked by the selector given at construction. The actions are two dialogs, saving, or launching
 * one of three pickers for a result. The activity is the only state, and every action goes through
 * it.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.R;
import com.bralalin.mobile.wallet.features.authpurchaser.AuthorizedPurchaserFragment;
import com.bralalin.mobile.wallet.features.authpurchaser.BaseAuthorizedPurchaserActivity;

import core.bralalin.managedverbiage.ManagedVerbiage;

public final class AuthorizedPurchaserClickListener3 implements View.OnClickListener {
    public final BaseAuthorizedPurchaserActivity activity;
    /**
     * 0 and 1 show dialogs and 2 saves. 3, 4 and 5 launch the modal, cards and stores pickers, and
     * any value above 4 or below 0 behaves as 5.
     */
    public final int selector;

    public AuthorizedPurchaserClickListener3(BaseAuthorizedPurchaserActivity baseAuthorizedPurchaserActivity, int i) {
        this.selector = i;
        this.activity = baseAuthorizedPurchaserActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.selector;
        BaseAuthorizedPurchaserActivity baseAuthorizedPurchaserActivity = this.activity;
        switch (i) {
            case 0: {
                int flags = BaseAuthorizedPurchaserActivity.DEFAULT_FLAGS;
                // The text comes from managed verbiage, while case 1 uses a string resource. Both
                // cases pass null as makeDialog's first argument and to show.
                baseAuthorizedPurchaserActivity.makeDialog(null, ManagedVerbiage.AUTH_PURCHASER_TAX_EXEMPT_HELP.getText()).show(null);
                return;
            }
            case 1: {
                int flags = BaseAuthorizedPurchaserActivity.DEFAULT_FLAGS;
                baseAuthorizedPurchaserActivity.makeDialog(null, R.string.no_credit_cards).show(null);
                return;
            }
            case 2: {
                int flags = BaseAuthorizedPurchaserActivity.DEFAULT_FLAGS;
                baseAuthorizedPurchaserActivity.save();
                return;
            }
            case 3:
                // Only this picker is given a fragment class. Cases 4 and 5 instead pass an
                // AuthorizedPurchaserExtrasSetter bound to the activity, with 1 for cards and 0
                // for stores.
                baseAuthorizedPurchaserActivity.launchForResult(baseAuthorizedPurchaserActivity.modalPicker, AuthorizedPurchaserFragment.class, new SignInChangeHandler(10));
                return;
            case 4:
                baseAuthorizedPurchaserActivity.launchForResult(baseAuthorizedPurchaserActivity.cardsPicker, new AuthorizedPurchaserExtrasSetter(baseAuthorizedPurchaserActivity, 1));
                return;
            default:
                baseAuthorizedPurchaserActivity.launchForResult(baseAuthorizedPurchaserActivity.storesPicker, new AuthorizedPurchaserExtrasSetter(baseAuthorizedPurchaserActivity, 0));
                return;
        }
    }
}
