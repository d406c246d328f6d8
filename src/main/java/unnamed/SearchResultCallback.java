/*
 * Passes activity results to the search result list fragment, with the result cast to
 * ActivityResult. Selector 0 goes to the search result launcher handler and any other value to the
 * search entry screen handler, both along with the fragment.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bralalin.mobile.search.features.search.SearchResultListFragment;

public final class SearchResultCallback implements ActivityResultCallback {
    public final int selector;
    public final SearchResultListFragment fragment;

    public SearchResultCallback(SearchResultListFragment searchResultListFragment, int i) {
        this.selector = i;
        this.fragment = searchResultListFragment;
    }

    @Override
    public final void a(Object obj) {
        switch (this.selector) {
            case 0:
                SearchResultListFragment.searchResultLauncher$lambda$1(this.fragment, (ActivityResult) obj);
                return;
            default:
                SearchResultListFragment.searchEntryScreenResult$lambda$0(this.fragment, (ActivityResult) obj);
                return;
        }
    }
}
