/*
 * Forwards a click on the gift registry landing screen to one of five static handlers on the
 * fragment, chosen by the mode fixed at construction.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.giftregistry.features.GiftRegistryLandingFragment;

public final class GiftRegistryClickListener implements View.OnClickListener {
    public final GiftRegistryLandingFragment fragment;

    /**
     * Modes 0 to 3 select, in order, the hidden menu, scan, my registries and create registry
     * handlers. 4 and every other value fall through to onSignInClick.
     */
    public final int mode;

    public GiftRegistryClickListener(GiftRegistryLandingFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View p1) {
        switch (this.mode) {
            case 0: GiftRegistryLandingFragment.onHiddenMenuClick(this.fragment, p1);
            break;
            case 1: GiftRegistryLandingFragment.onScanButtonClick(this.fragment, p1);
            break;
            case 2: GiftRegistryLandingFragment.onMyRegistriesClick(this.fragment, p1);
            break;
            case 3: GiftRegistryLandingFragment.onCreateRegistryClick(this.fragment, p1);
            break;
            default: GiftRegistryLandingFragment.onSignInClick(this.fragment, p1);
            break;
        }
    }
}
