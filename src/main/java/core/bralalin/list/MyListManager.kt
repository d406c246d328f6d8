/*
 * Caches the user's lists, and a map from each item id to the ids of the lists holding it, as
 * state flows. Every change edits a copy and assigns it back, so a new value is emitted. reset and
 * the refresh getter refill the lists in the background through pendingLoad.
 */
package core.bralalin.list

import core.bralalin.list.model.MyList
import core.bralalin.utils.DevicePreferences
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

object MyListManager {
  private val listsLazy = lazy { MutableStateFlow(listOf<MyList>()) }
  private val itemCountLazy = lazy { MutableStateFlow(0) }
  private val itemListsLazy = lazy { MutableStateFlow(mapOf<String, List<String>>()) }
  private val errorLazy = lazy { MutableStateFlow(false) }

  /** The lists' fetch under way, or null. */
  var pendingLoad: Job? = null

  /**
   * Cancels any fetch under way, clears both caches and starts a new fetch that refills listsFlow.
   */
  fun reset() {
    pendingLoad?.cancel()
    listsFlow.value = listOf()
    itemListsFlow.value = mapOf()
    pendingLoad = MyListService.GetMyLists(true).launch {
      listsFlow.value = it.toList()
    }
  }

  fun addItemToList(itemId: String, listId: String) {
    (itemListsFlow.value[itemId]?.toMutableList() ?: return itemListsFlow.updateMap(itemId, listOf(listId))).apply {
      add(listId)
      itemListsFlow.updateMap(itemId, distinct())
    }
  }

  fun promoteList(project: MyList) {
    // Wishlists and an empty cache are left alone.
    if (listsFlow.value.isNotEmpty() && !project.wishlist) {
      val lists = listsFlow.value.toMutableList()
      lists.remove(project)
      listsFlow.tryEmit(lists.toList())
      // Reinserts the list second, or first if it was alone: promoting C in [A, B, C] gives [A, C,
      // B].
      lists.add(minOf(1, lists.size), project)
      listsFlow.tryEmit(lists)
    }
  }

  fun removeList(listId: String) {
    val lists = listsFlow.value.toMutableList()
    val list = lists.firstOrNull { it.id == listId }
    if (lists.remove(list)) {
      listsFlow.value = lists
    }
    // Drops listId from every item and removes items left in no list: removing L1 turns {a: [L1,
    // L2], b: [L1]} into {a: [L2]}.
    val map = itemListsFlow.value.toMutableMap()
    val itemListIds = map.keys.toList()
    itemListIds.forEach { itemListId ->
      val itemListList = requireNotNull(map[itemListId]).toMutableList()
      if (itemListList.contains(listId)) {
        itemListList.remove(listId)
        if (itemListList.isEmpty()) {
          map.remove(itemListId)
        } else {
          map[itemListId] = itemListList
        }
      }
    }
    itemListsFlow.value = map
  }

  /**
   * Puts [list] in place of the cached list with its id, or adds it at the end when it is new.
   */
  fun updateList(list: MyList) {
    val lists = listsFlow.value.toMutableList()
    val index = lists.indexOf(list)
    if (index >= 0) lists[index] = list else lists.add(list)
    listsFlow.value = lists
  }

  fun getWishlistId() = listsFlow.value.firstOrNull { it.wishlist }?.id

  fun removeItemFromList(itemId: String, listId: String) {
    itemListsFlow.value[itemId]?.let { lists ->
      lists.filter { it != listId }.also { list ->
        val listToRemove = list.toMutableList()
        // An item left in no list loses its key instead of keeping an empty list.
        if (list.isEmpty()) {
          itemListsFlow.value = itemListsFlow.value.filterKeys { it != itemId }
        } else {
          itemListsFlow.updateMap(itemId, listToRemove)
        }
      }
    }
  }

  private fun <K, V> MutableStateFlow<Map<K, List<V>>>.updateMap(key: K, valueList: List<V>) {
    // Assigns a changed copy rather than editing in place, so the flow sees a new value.
    value = value.toMutableMap().also { map -> map[key] = valueList }
  }

  /**
   * Reloads, in the background, which lists hold each item: [GetSimpleLists][MyListService.GetSimpleLists]
   * rebuilds [itemListsFlow].
   */
  fun loadItemLists() {
    MyListService.GetSimpleLists(null).launch { }
  }

  @JvmStatic val listsFlow get() = listsLazy.value
  @JvmStatic val itemListsFlow get() = itemListsLazy.value

  /**
   * Starts a fetch when the cache is empty, DeviceKey is set and no fetch has been started.
   */
  @JvmStatic val listsFlowAndRefresh: MutableStateFlow<List<MyList>>
    get() {
      return listsFlow.apply {
        // pendingLoad is never set back to null here, so this getter starts at most one fetch until
        // reset replaces the job.
        if (value.isEmpty() && DevicePreferences.settings.hasKey("DeviceKey") && pendingLoad == null) {
          pendingLoad = MyListService.GetMyLists(true).launch { value = it.toList() }
        }
      }
    }
}
