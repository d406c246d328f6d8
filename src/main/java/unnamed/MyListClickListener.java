/*
 * Sends a click to one of three static handlers of the list fragment. Mode 0 goes to
 * onSignInClicked, 1 to onSnackBarSignInClicked, and anything else to onStarterListClicked, with
 * the fragment and clicked view passed as given.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.mylists.features.manage.MyListFragment;

public final class MyListClickListener implements View.OnClickListener {
    public final MyListFragment fragment;

    public final int mode;

    public MyListClickListener(MyListFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: MyListFragment.onSignInClicked(this.fragment, v);
            break;
            case 1: MyListFragment.onSnackBarSignInClicked(this.fragment, v);
            break;
            default: MyListFragment.onStarterListClicked(this.fragment, v);
            break;
        }
    }
}
