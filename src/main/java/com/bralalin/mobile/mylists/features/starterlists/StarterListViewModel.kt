package com.bralalin.mobile.mylists.features.starterlists

import androidx.lifecycle.MediatorLiveData
import com.melverix.MelveRixViewModel
import com.melverix.livedata.RequestedLiveData
import core.bralalin.list.StarterListsService
import core.bralalin.list.model.StarterList
import core.utils.toList

class StarterListViewModel : MelveRixViewModel() {
    var selectedId: String? = null
    val starterLists = RequestedLiveData(StarterListsService.GetStarterLists().toList(), this)
    var combinedLiveData = MediatorLiveData<List<StarterList>>()

    /**
     * Returns null while the lists are unloaded or when no list has this id.
     */
    fun findStarterList(id: String): StarterList? = starterLists.value?.find { it.id == id }

    private var selectedMediator: MediatorLiveData<StarterList>? = null

    /**
     * The starter list with [id], set again each time the lists load; the same live data while [id] stays
     * the [selectedId] (the preview's binding asks on every rebind, and a new one would rebind it again).
     */
    fun starterListItemsMediator(id: String): MediatorLiveData<StarterList> {
        if (id != selectedId || selectedMediator == null) {
            selectedId = id
            selectedMediator = MediatorLiveData<StarterList>().apply { addSource(starterLists) { value = findStarterList(id) } }
        }
        return selectedMediator!!
    }
}
