/*
 * Picks the flyer list's source: a list passed in the extras under FLYER_LIST_KEY, or else a
 * request for the current store. The key is removed once read, so a later call fetches from the
 * service. With neither a list nor a store, weeklyAdList stays unassigned.
 */
package com.bralalin.mobile.weeklyads

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.MutableLiveData
import com.bralalin.mobile.weeklyads.WeeklyAdListFragment.Companion.FLYER_LIST_KEY
import com.melverix.MelveRixViewModel
import com.melverix.livedata.NonOptionalLiveData
import com.melverix.livedata.RequestedLiveData
import core.bralalin.store.StoreManager
import core.bralalin.weeklyads.WeeklyAdsService
import core.bralalin.weeklyads.model.AdListInformation
import core.utils.toList

class WeeklyAdListViewModel : MelveRixViewModel() {
    lateinit var weeklyAdList: MutableLiveData<out List<AdListInformation>?>

    fun loadFlyers(extras: Bundle) {
        val listData = BundleCompat.getParcelableArrayList(extras,
            FLYER_LIST_KEY, AdListInformation::class.java)
        if (listData != null) extras.remove(FLYER_LIST_KEY)
        if (listData == null) {
            val store = StoreManager.getCurrentStore() ?: return
            weeklyAdList = RequestedLiveData(WeeklyAdsService.WeeklyAdListRequest(store.number, store.address?.zip!!, true).toList(), this)
        } else weeklyAdList = NonOptionalLiveData(listData)
    }
}
