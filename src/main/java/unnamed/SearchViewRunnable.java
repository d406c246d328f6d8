/*
 * Runs one of four actions on a SearchView when executed. Variants 0 and 1 call the static
 * SearchView.d and SearchView.e. Variant 2 calls show(), and any other value calls
 * requestFocusAndShowKeyboardIfNeeded().
 */
package unnamed;

import com.google.android.material.search.SearchView;

public final class SearchViewRunnable implements Runnable {
    public final int variant;
    public final SearchView view;

    public SearchViewRunnable(SearchView searchView, int variant) {
        this.variant = variant;
        this.view = searchView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                SearchView.d(this.view);
                break;
            case 1:
                SearchView.e(this.view);
                break;
            case 2:
                this.view.show();
                break;
            default:
                this.view.requestFocusAndShowKeyboardIfNeeded();
                break;
        }
    }
}
