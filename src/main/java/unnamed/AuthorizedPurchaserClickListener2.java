/*
 * Forwards a click to one of two static handlers of AuthorizedPurchaserFragment, passing the
 * fragment and the clicked view. Mode 0 picks o and any other mode picks p.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.wallet.features.authpurchaser.AuthorizedPurchaserFragment;

// Click listener for AuthorizedPurchaserFragment; the mode selects which handler runs.
public final class AuthorizedPurchaserClickListener2 implements View.OnClickListener {
  public final AuthorizedPurchaserFragment fragment;
  public final int mode;

  public AuthorizedPurchaserClickListener2(AuthorizedPurchaserFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    switch (mode) {
      case 0:
        AuthorizedPurchaserFragment.o(fragment, view);
        return;
      default:
        AuthorizedPurchaserFragment.p(fragment, view);
        return;
    }
  }
}
