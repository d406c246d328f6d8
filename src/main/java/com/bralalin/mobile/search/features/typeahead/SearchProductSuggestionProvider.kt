/*
 * Registers a recent-search suggestions provider whose authority is derived from the package name,
 * using mode 3, which is DATABASE_MODE_QUERIES combined with DATABASE_MODE_2LINES.
 */
package com.bralalin.mobile.search.features.typeahead

import android.content.SearchRecentSuggestionsProvider

class SearchProductSuggestionProvider : SearchRecentSuggestionsProvider() {
    override fun onCreate(): Boolean {
        val str : String? = getContext()?.packageName
        setupSuggestions(
            "${str}.search.features.typeahead.SearchProductSuggestionProvider", 3
        )
        return super.onCreate()
    }

    companion object
}
