/*
 * Forwards each click on a checkout landing view to one of ten static handlers on the fragment,
 * chosen by the mode given at construction. The fragment and the clicked view are passed through
 * unchanged.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.checkoutv2.fragment.CheckoutLandingFragment;

public final class CheckoutLandingClickListener implements View.OnClickListener {
    public final CheckoutLandingFragment fragment;

    /**
     * Values 0 through 8 select the first through ninth handlers in order. 9 and every other
     * value, including negatives, fall through to onTenthViewClick, so each instance stays tied to
     * one handler for its lifetime.
     */
    public final int mode;

    public CheckoutLandingClickListener(CheckoutLandingFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: CheckoutLandingFragment.onFirstViewClick(this.fragment, v);
            break;
            case 1: CheckoutLandingFragment.onSecondViewClick(this.fragment, v);
            break;
            case 2: CheckoutLandingFragment.onThirdViewClick(this.fragment, v);
            break;
            case 3: CheckoutLandingFragment.onFourthViewClick(this.fragment, v);
            break;
            case 4: CheckoutLandingFragment.onFifthViewClick(this.fragment, v);
            break;
            case 5: CheckoutLandingFragment.onSixthViewClick(this.fragment, v);
            break;
            case 6: CheckoutLandingFragment.onSeventhViewClick(this.fragment, v);
            break;
            case 7: CheckoutLandingFragment.onEighthViewClick(this.fragment, v);
            break;
            case 8: CheckoutLandingFragment.onNinthViewClick(this.fragment, v);
            break;
            default: CheckoutLandingFragment.onTenthViewClick(this.fragment, v);
            break;
        }
    }
}
