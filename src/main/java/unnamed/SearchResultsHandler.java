/*
 * Function1 for a SearchResultListFragment whose expected argument type depends on kind. Kind 0
 * expects a Unit event and calls onEventReceived. Every other kind expects a Collection of results
 * and calls onResultsReceived. A value of the wrong type throws ClassCastException before the
 * fragment is reached.
 */
package unnamed;

import com.bralalin.mobile.search.features.search.SearchResultListFragment;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SearchResultsHandler implements Function1 {
    public final int kind;
    public final SearchResultListFragment fragment;

    public SearchResultsHandler(SearchResultListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return SearchResultListFragment.onEventReceived(this.fragment, (Unit) value);
            default:
                return SearchResultListFragment.onResultsReceived(this.fragment, (Collection) value);
        }
    }
}
