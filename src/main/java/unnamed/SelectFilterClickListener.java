/*
 * Forwards a click to the filter fragment's clear handler for mode 0, or its sort handler for any
 * other mode, passing the clicked view.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.search.features.SelectFilterFragment;

public final class SelectFilterClickListener implements View.OnClickListener {

    public final SelectFilterFragment fragment;
    /**
     * Only 0 is special, so 1, 2 or -5 all mean sort.
     */
    public final int mode;

    public SelectFilterClickListener(SelectFilterFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0:
                SelectFilterFragment.onClearClick(this.fragment, it);
                break;
            default:
                SelectFilterFragment.onSortClick(this.fragment, it);
                break;
        }
    }
}
