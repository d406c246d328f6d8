package unnamed;

import com.google.android.material.navigation.NavigationBarView;
import com.bralalin.mobile.TabbedActivity;

/**
 * A single instance serves both the item-selected and the item-reselected callbacks for the given
 * TabbedActivity.
 */
public final class TabNavigationListener implements NavigationBarView.OnItemSelectedListener, NavigationBarView.OnItemReselectedListener {
    public final TabbedActivity activity;

    public TabNavigationListener(TabbedActivity activity) {
        this.activity = activity;
    }
}
