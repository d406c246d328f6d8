/*
 * Single-argument callback for the search fragment. Mode 0 treats the argument as a query String,
 * mode 1 as a Boolean state, and any other mode as SearchResults. Each is passed with the fragment
 * to a static handler, whose result is returned.
 */
package unnamed;

import com.bralalin.mobile.search.features.SearchBaseFragment;

import core.bralalin.search.model.SearchResults;

import kotlin.jvm.functions.Function1;

public final class SearchFragmentFunction implements Function1 {

    public final int mode;

    public final SearchBaseFragment fragment;

    public SearchFragmentFunction(SearchBaseFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                String str = (String) obj;
                return SearchBaseFragment.onQueryChanged(this.fragment, str);
            case 1:
                // A null Boolean throws NullPointerException on unboxing here.
                boolean z = ((Boolean) obj).booleanValue();
                return SearchBaseFragment.onStateChanged(this.fragment, z);
            default:
                return SearchBaseFragment.onSearchResults(this.fragment, (SearchResults) obj);
        }
    }
}
