/*
 * Routes a click to one of two static handlers on BargainDetailsFragment, chosen by the type code
 * given at construction, passing along the fragment and the clicked view.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.rayslist.BargainDetailsFragment;

public final class BargainDetailsClickListener implements View.OnClickListener {
    public final int type;
    public final BargainDetailsFragment fragment;

    public BargainDetailsClickListener(BargainDetailsFragment bargainDetailsFragment, int type) {
        this.type = type;
        this.fragment = bargainDetailsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0 is the call-store action. Every other value goes to the share action.
        switch (this.type) {
            case 0:
                BargainDetailsFragment.onCallStoreClick(this.fragment, view);
                break;
            default:
                BargainDetailsFragment.onShareClick(this.fragment, view);
                break;
        }
    }
}
