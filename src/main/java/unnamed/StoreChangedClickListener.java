/*
 * Sends clicks to a StoreChangedFragment: selector 0 goes to saveStoreOnClick and any other value
 * to dismissOnClick. Each handler is given the fragment and the clicked view.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.account.features.StoreChangedFragment;

public final class StoreChangedClickListener implements View.OnClickListener {
    public final StoreChangedFragment fragment;
    public final int selector;

    public StoreChangedClickListener(StoreChangedFragment storeChangedFragment, int i) {
        this.selector = i;
        this.fragment = storeChangedFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.selector;
        StoreChangedFragment fragment = this.fragment;
        switch (i) {
            case 0:
                StoreChangedFragment.saveStoreOnClick(fragment, view);
                return;
            default:
                StoreChangedFragment.dismissOnClick(fragment, view);
                return;
        }
    }
}
