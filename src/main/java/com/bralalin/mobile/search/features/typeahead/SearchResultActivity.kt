package com.bralalin.mobile.search.features.typeahead

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bralalin.mobile.fragment.ModalFragmentActivity
import com.bralalin.mobile.search.service.SearchService

/**
 * The results of the query typed on the search entry screen, in a modal of their own. The search
 * runs as the app's other searches do, and the answer opens here: results show in a
 * SearchResultListFragment inside this activity (this activity is the navigator, so the
 * fragment is started in it), a product or link as its own screen, no results as the usual dialog.
 * Back closes it with no result, leaving the entry screen as it was.
 */
class SearchResultActivity : ModalFragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the results.
        if (savedInstanceState == null) {
            SearchService.search(this, extras.getString("query").orEmpty())
        }
    }

    companion object {
        /** The intent that opens the results of [query]. */
        fun getCreationIntent(context: Context, query: String?): Intent =
            Intent(context, SearchResultActivity::class.java).putExtra("query", query)
    }
}
