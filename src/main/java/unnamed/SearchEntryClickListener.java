/*
 * Handles three click actions on the search entry screen, chosen by mode. Mode 0 closes the
 * activity with a category id in its extras. Mode 1 clears the search text. Any other mode shows a
 * confirmation dialog whose positive action hands control to a SearchEntryInitializer.
 */
package unnamed;

import android.view.View;

import androidx.core.os.BundleKt;

import com.bralalin.mobile.search.features.typeahead.SearchEntryActivity;
import com.melverix.ContextUtilsKt;
import com.melverix.SimpleDialogFragment;

import core.bralalin.search.model.Categories;

import kotlin.TuplesKt;

public final class SearchEntryClickListener implements View.OnClickListener {

    public final SearchEntryActivity activity;
    /**
     * 0 and 1 select the first two actions; any other value shows the dialog.
     */
    public final int mode;

    public SearchEntryClickListener(SearchEntryActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0:
                SearchEntryActivity.Companion companion = SearchEntryActivity.companion;
                // Passes 37 and a Bundle whose "DATA" key holds the shop-departments category id.
                ContextUtilsKt.finishWithExtras(
                    this.activity,
                    37,
                    BundleKt.bundleOf(TuplesKt.to("DATA", Categories.SHOP_DEPTS.getId()))
                );
                break;
            case 1:
                SearchEntryActivity.Companion companion2 = SearchEntryActivity.companion;
                // Empty text clears the field, and any text watchers on it see the change.
                this.activity.getHeaderBinding().searchInput.setText("");
                break;
            default:
                SearchEntryActivity.Companion companion3 = SearchEntryActivity.companion;
                SearchEntryActivity activity = this.activity;
                // The two ids go to makeDialog as given, with an empty argument array.
                SimpleDialogFragment.Builder builder = activity.makeDialog(2132017476, 2132017371, new Object[0]);
                builder.setPositiveWithCancel(2132017475);
                // The positive action runs a SearchEntryInitializer built with mode 3 on the same
                // activity.
                builder.showWithPositive(new SearchEntryInitializer(activity, 3));
                break;
        }
    }
}
