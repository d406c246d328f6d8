/*
 * Holds a store search response and maps each entry to a Store in order. stores starts as an empty
 * list, so with no entries the mapping returns an empty list.
 */
package com.bralalin.mobile.model.external;

import com.bralalin.mobile.model.Store;

import java.util.ArrayList;
import java.util.List;

public class BralalinStoresResponse {

    private List<BralalinStore> stores = new ArrayList<BralalinStore>();

    public List<Store> mapToStoresList() {
        List<Store> mappedStores = new ArrayList<Store>();
        for (BralalinStore store : stores) {
            mappedStores.add(store.map());
        }
        return mappedStores;
    }
}
