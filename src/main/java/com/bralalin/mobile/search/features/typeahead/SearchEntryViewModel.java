/*
 * Empty subclass of MelveRixViewModel that adds no state or behaviour.
 */
package com.bralalin.mobile.search.features.typeahead;

import com.melverix.MelveRixViewModel;

public final class SearchEntryViewModel extends MelveRixViewModel {
    public SearchEntryViewModel() {
    }
}
