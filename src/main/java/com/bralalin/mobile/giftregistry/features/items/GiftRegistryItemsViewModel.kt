/*
 * Holds the registry being shown in LiveData. sortedItems and headerItems are built from it
 * through RegistryResponseHandler sources, so each new value posted to registry passes to both.
 * deleteRegistryItem and editItem change the items list and post the registry straight away, then
 * send the request and put the old item back if it fails. loadRegistryDetails and scanItem pass
 * their responses to RegistryResponseHandler, and deleteRegistry shows a toast and goes back on
 * success.
 */
package com.bralalin.mobile.giftregistry.features.items

import android.widget.Toast
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.melverix.Presenter
import com.melverix.MelveRixViewModel
import com.melverix.livedata.NonOptionalLiveData
import com.melverix.livedata.SingleLiveEvent
import core.bralalin.account.AccountManager
import core.bralalin.list.ListService
import core.bralalin.list.RegistryService
import core.bralalin.list.model.Registry
import core.bralalin.list.model.RegistryItem
import core.bralalin.list.model.RegistrySortType
import core.utils.appContext
import core.utils.http.Callback
import core.utils.indexOfOrNull
import unnamed.ClickActionListener2
import unnamed.RegistryResponseHandler

class GiftRegistryItemsViewModel : MelveRixViewModel() {

    val registry = MutableLiveData<Registry>()
    val sortedItems: MediatorLiveData<List<RegistryItem>> = MediatorLiveData<List<RegistryItem>>().apply {
        addSource(registry, RegistryResponseHandler(this@GiftRegistryItemsViewModel, 2))
    }

    val headerItems: MediatorLiveData<List<RegistryItem>> = MediatorLiveData<List<RegistryItem>>().apply {
        addSource(registry, RegistryResponseHandler(this@GiftRegistryItemsViewModel, 3))
    }

    /**
     * Never holds null and starts false.
     */
    val loading = NonOptionalLiveData(false)
    var sortType = RegistrySortType.PRIORITY_MOST_WANTED
    val itemEvent = SingleLiveEvent<RegistryItem>()

    fun loadRegistryDetails() {
        val currentRegistry = registry.value
        // Returns when no registry is set, and sends a request only if its products have not been
        // loaded yet.
        if (currentRegistry == null)
            return

        if (!currentRegistry.productsLoaded) {
            val request = RegistryService.GetRegistryDetails(registry.value?.id, AccountManager.lastName)
            requestWithHandler(request, RegistryResponseHandler(this, 0))
        }
    }

    fun deleteRegistryItem(registryItem: RegistryItem, presenter: Presenter) {
        registry.value?.let {
            val updated = it.items.toMutableList()
            // A null index ends the call with no change and no request.
            val index = updated.indexOfOrNull(registryItem) ?: return@let

            updated.removeAt(index)
            // If the registry has no id, the call ends here; the removal so far touched only the
            // local copy, so the registry on screen keeps the item.
            val registryId = it.id ?: return@let

            requestWithCallback(ListService.DeleteItem(registryItem.id, null, registryId), object : Callback<Unit> {
                override fun onCancel(): Boolean {
                    return false
                }

                override fun handleResponse(response: Unit) {
                    presenter.showSnackbar("Item deleted successfully")?.apply {
                        setAction("UNDO", ClickActionListener2(this@GiftRegistryItemsViewModel, it, registryItem, 4))
                        show()
                    }
                }

                override fun onFail(e: Throwable): Boolean {
                    // Put the item back where it was
                    updated.apply {
                        // The item goes back at the index it was removed from. Example: deleting b
                        // from [a, b, c] shows [a, c], and a failed delete restores [a, b, c].
                        add(index, registryItem)
                        it.items = this
                        registry.value = it
                    }
                    return false
                }
            })
            // The removal is shown here, right after the request call. onFail above changes this
            // same list object.
            it.items = updated
            registry.value = it
        }
    }

    /** Adds the product of a scanned [barcode] to the registry and shows the registry the server answers with. */
    fun scanItem(barcode: String) {
        val current = registry.value ?: return
        requestWithHandler(RegistryService.ScanItemToRegistry(barcode, current), RegistryResponseHandler(this, 1))
    }

    /** Shows the edited [item] in place of the one with its id and saves it; a failed save puts the old one back. */
    fun editItem(item: RegistryItem, presenter: Presenter) {
        val current = registry.value ?: return
        val registryId = current.id ?: return
        // The position is found by equals; if no item matches, the method returns before any
        // change or request.
        val index = current.items.indexOf(item)
        if (index < 0) return
        val oldItem = current.items[index]
        current.items = current.items.toMutableList().apply { set(index, item) }
        registry.value = current
        requestWithCallback(RegistryService.UpdateRegistryItem(registryId, item), object : Callback<Unit> {
            override fun handleResponse(response: Unit) {
                // Delivered once, so only the observers present at that moment receive the saved
                // item.
                itemEvent.value = item
            }

            override fun onFail(e: Throwable): Boolean {
                // Copies the items as they are now and writes oldItem back at the saved index. Any
                // change made at another index since the edit is kept.
                current.items = current.items.toMutableList().apply { set(index, oldItem) }
                registry.value = current
                return false
            }

            override fun onCancel() = false
        })
    }

    /** Deletes the registry and leaves its screen. */
    fun deleteRegistry(presenter: Presenter) {
        val registryId = registry.value?.id ?: return
        requestWithHandler(ListService.DeleteList(registryId)) {
            Toast.makeText(appContext, "Registry Deleted", Toast.LENGTH_SHORT).show()
            presenter.back()
        }
    }

    fun isEventOver(): Boolean {
        // Returns false while no registry is loaded.
        return registry.value?.isEventPast == true
    }

    fun isOwnedByGuest(): Boolean {
        return AccountManager.isGuestSignedIn && registry.value?.accountId == AccountManager.guestAccountId
    }
}
