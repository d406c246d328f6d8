/*
 * View.OnClickListener that passes a clicked view and its StoreDetailsFragment to one of the
 * fragment's static click handlers. Kind 0 uses the primary handler and every other kind the
 * secondary one. Nothing is returned to the view.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.store.features.details.StoreDetailsFragment;

public final class StoreDetailsClickListener implements View.OnClickListener {
    public final int kind;
    public final StoreDetailsFragment fragment;

    public StoreDetailsClickListener(StoreDetailsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                StoreDetailsFragment.onPrimaryActionClick(this.fragment, view);
                return;
            default:
                StoreDetailsFragment.onSecondaryActionClick(this.fragment, view);
        }
    }
}
