package core.bralalin.store

import core.bralalin.store.model.StoreDetails
import core.bralalin.store.model.deprioritizeTestStores
import core.bralalin.store.model.filterClosedStores

/**
 * Closed stores are filtered out first unless they are shown, then test stores are deprioritized.
 */
fun prepareStoreList(list: List<StoreDetails>): List<StoreDetails> {
    val filteredList = if (StoreManager.showClosedStores()) {
        list
    } else {
        list.filterClosedStores()
    }

    return filteredList.deprioritizeTestStores()
}
