package unnamed;

import android.view.Menu;
import android.view.MenuItem;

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

    /** Shows the tab's page: the pager's pages are the menu's items, in order. */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Menu menu = activity.getBinding().bottomNavigation.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getItemId() == item.getItemId()) activity.getBinding().viewPager.setCurrentItem(i, false);
        }
        return true;
    }

    /** Selecting the shown tab again returns it to its first screen, scrolled to the top. */
    @Override
    public void onNavigationItemReselected(MenuItem item) {
        activity.resetTabFragment(item.getItemId(), true);
    }
}
