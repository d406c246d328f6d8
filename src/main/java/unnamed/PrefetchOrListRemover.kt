/*
 * The constructor picks one of two jobs. The (state, index) form prefetches nested lazy-list items
 * starting at index. The (index) form removes the item at index from a MyList.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.NestedPrefetchScope
import androidx.compose.runtime.snapshots.Snapshot
import core.bralalin.list.model.MyList

class PrefetchOrListRemover : Function1<Any?, Unit> {
    val mode: Int
    val index: Int

    constructor(index: Int) {
        mode = 1
        this.index = index
    }

    override fun invoke(p0: Any?) {
        when (mode) {
            0 -> {
                val scope = p0 as NestedPrefetchScope
                // Enters and leaves a snapshot scope without read observation
                Snapshot.withoutReadObservation { }
                // -1 means no count was given; prefetch two nested items then
                val count = if (scope.nestedPrefetchItemCount == -1) 2 else scope.nestedPrefetchItemCount
                // With the default count of 2 and an index of 5, items 5 and 6 are scheduled.
                for (offset in 0 until count) {
                    scope.schedulePrefetch(index + offset)
                }
            }
            else -> {
                // The item is removed from a copy and the copy is assigned back, so items gets a
                // new list object; an index outside the items throws.
                val list = p0 as MyList
                val items = list.items.toMutableList()
                items.removeAt(index)
                list.items = items
            }
        }
    }

    constructor(state: LazyListState, index: Int) {
        mode = 0
        this.index = index
    }
}
