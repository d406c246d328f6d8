/*
 * Routes a click to one of two static SearchResultListFragment handlers, each given the fragment
 * and the clicked view. Selector 0 goes to onSearchEntryClick and any other selector to
 * onScanClick.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.search.features.search.SearchResultListFragment;

public final class SearchResultClickListener implements View.OnClickListener {
    public final SearchResultListFragment fragment;
    public final int selector;

    public SearchResultClickListener(SearchResultListFragment searchResultListFragment, int i) {
        this.selector = i;
        this.fragment = searchResultListFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.selector;
        SearchResultListFragment fragment = this.fragment;
        // Only 0 is special; every other value, negative ones included, takes the onScanClick
        // path.
        switch (i) {
            case 0:
                SearchResultListFragment.onSearchEntryClick(fragment, view);
                return;
            default:
                SearchResultListFragment.onScanClick(fragment, view);
                return;
        }
    }
}
