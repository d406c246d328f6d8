/*
 * Forwards a click to one of three static SearchView methods, passing the search view and the
 * clicked view: j for mode 0, f for mode 1, and a for any other mode.
 */
package unnamed;

import android.view.View;

import com.google.android.material.search.SearchView;

public final class SearchViewClickListener implements View.OnClickListener {
    public final SearchView view;

    public final int mode;

    public SearchViewClickListener(SearchView view, int i) {
        this.mode = i;
        this.view = view;
    }

    @Override
    public final void onClick(View p1) {
        switch (this.mode) {
            case 0: 
                SearchView.j(this.view, p1);
            break;
            case 1: 
                SearchView.f(this.view, p1);
            break;
            default: 
                SearchView.a(this.view, p1);
            break;
        }
    }
}
