/*
 * Click listener class shared by the two add-to-cart buttons of the compare screen. Kind 0 routes
 * a click to the first-item handler on CompareFragment; any other kind routes it to the second.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.search.features.compare.CompareFragment;

public final class CompareFragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final CompareFragment fragment;

    public CompareFragmentClickListener(CompareFragment compareFragment, int i) {
        this.kind = i;
        this.fragment = compareFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CompareFragment.onFirstAddToCartClicked(this.fragment, view);
                return;
            // Any non-zero kind falls through to the second item's handler.
            default:
                CompareFragment.onSecondAddToCartClicked(this.fragment, view);
                return;
        }
    }
}
