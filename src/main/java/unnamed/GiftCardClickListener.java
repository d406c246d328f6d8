/*
 * View.OnClickListener for a LookUpGiftCardFragment. It calls one of three static click handlers
 * on LookUpGiftCardFragment, passing the fragment and the clicked view. Kind 0 uses the primary
 * handler, kind 1 the secondary and any other kind the tertiary.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.giftcard.LookUpGiftCardFragment;

public final class GiftCardClickListener implements View.OnClickListener {
    public final int kind;
    public final LookUpGiftCardFragment fragment;

    public GiftCardClickListener(LookUpGiftCardFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                LookUpGiftCardFragment.onPrimaryActionClick(this.fragment, view);
                return;
            case 1:
                LookUpGiftCardFragment.onSecondaryActionClick(this.fragment, view);
                return;
            default:
                LookUpGiftCardFragment.onTertiaryActionClick(this.fragment, view);
        }
    }
}
