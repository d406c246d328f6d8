/*
 * Keeps the item's candidate lists, with a quantity for each, in one live data value that the
 * fragment observes. Each change builds and publishes a new collection, so observers fire.
 */
package com.bralalin.mobile.mylists.features.manage

import com.melverix.MelveRixViewModel
import com.melverix.livedata.NonOptionalLiveData
import core.bralalin.list.model.SimpleList
import core.bralalin.list.model.SimpleListCollection

class AddToListsViewModel : MelveRixViewModel() {
    val simpleListsLiveData = NonOptionalLiveData(SimpleListCollection(emptyList()))
    val observableLists: NonOptionalLiveData<SimpleListCollection> = simpleListsLiveData
    fun currentLists(): List<SimpleList> = simpleListsLiveData.value.simpleLists

    /**
     * Changes one entry by copying it into a fresh list; a position out of range throws.
     */
    fun setItemQuantity(position: Int, quantity: Int) {
        val simpleLists = currentLists().toMutableList()
        val item = simpleLists[position]
        simpleLists[position] = item.copy(quantity = quantity)
        simpleListsLiveData.value = SimpleListCollection(simpleLists)
    }

    /**
     * A null quantity reads as 0.
     */
    fun getItemQuantity(index: Int) = currentLists()[index].quantity ?: 0
}
