/*
 * Long-click listener shared by two list adapters. The mode decides which adapter and item types
 * the stored fields are cast to. Each branch builds a confirmation dialog from that adapter's
 * fragment, adds a positive button with cancel, and hands the positive action to a separate
 * handler object. Both branches return true, so every long press is reported as consumed.
 */
package unnamed;

import android.os.Parcelable;
import android.view.View;

import com.bralalin.mobile.view.SimpleBoundAdapter;
import com.bralalin.mobile.wallet.features.authpurchaser.AuthorizedPurchaserAdapter;
import com.bralalin.mobile.wallet.features.authpurchaser.SelectAuthorizedStoreAdapter;
import com.melverix.SimpleDialogFragment;

import core.bralalin.store.model.StoreDetails;
import core.bralalin.wallet.model.AuthorizedUser;

public final class AuthorizedUserLongClickListener implements View.OnLongClickListener {
    public final int mode;
    public final SimpleBoundAdapter adapter;
    public final Parcelable item;

    public AuthorizedUserLongClickListener(SimpleBoundAdapter simpleBoundAdapter, Parcelable parcelable, int mode) {
        this.mode = mode;
        this.adapter = simpleBoundAdapter;
        this.item = parcelable;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.mode) {
            case 0:
                // Mode 0 expects an AuthorizedPurchaserAdapter and an AuthorizedUser. A mismatched
                // pair given to the constructor fails here with ClassCastException, not when the
                // listener is built.
                AuthorizedPurchaserAdapter authorizedPurchaserAdapter = (AuthorizedPurchaserAdapter) this.adapter;
                AuthorizedUser authorizedUser = (AuthorizedUser) this.item;
                SimpleDialogFragment.Builder<?> makeDialog = authorizedPurchaserAdapter.fragment.makeDialog(2132017476, 2132017406, new Object[0]);
                makeDialog.setPositiveWithCancel(2132017478);
                makeDialog.showWithPositive(new DialogAction(4, authorizedPurchaserAdapter, authorizedUser));
                break;
            default:
                // Any other mode expects a SelectAuthorizedStoreAdapter and StoreDetails. Unlike
                // mode 0, this branch finishes with show rather than showWithPositive.
                SelectAuthorizedStoreAdapter selectAuthorizedStoreAdapter = (SelectAuthorizedStoreAdapter) this.adapter;
                StoreDetails storeDetails = (StoreDetails) this.item;
                SimpleDialogFragment.Builder makeDialog2 = selectAuthorizedStoreAdapter.fragment.makeDialog(2132017476, 2132017407, new Object[0]);
                makeDialog2.setPositiveWithCancel(2132017478);
                makeDialog2.show(new DeliveryDateListener(11, selectAuthorizedStoreAdapter, storeDetails));
                break;
        }
        return true;
    }
}
