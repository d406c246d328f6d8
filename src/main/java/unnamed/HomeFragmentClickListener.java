/*
 * Click listener that routes a click to one of six static HomeFragment methods, passing the
 * fragment and the clicked view; the kind given at construction picks the method.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.HomeFragment;

public final class HomeFragmentClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final int kind;

    public HomeFragmentClickListener(HomeFragment homeFragment, int i) {
        this.kind = i;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        HomeFragment homeFragment = this.fragment;
        switch (i) {
            case 0:
                HomeFragment.K(homeFragment, view);
                return;
            case 1:
                HomeFragment.F(homeFragment, view);
                return;
            case 2:
                HomeFragment.N(homeFragment, view);
                return;
            case 3:
                HomeFragment.I(homeFragment, view);
                return;
            case 4:
                HomeFragment.v(homeFragment, view);
                return;
            // Kind 5, and any value outside 0 to 4 including negatives, lands here on D.
            default:
                HomeFragment.D(homeFragment, view);
                return;
        }
    }
}
