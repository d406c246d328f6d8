/*
 * Finishes a move or copy request started by MyListViewModel.moveOrCopy. On success it logs an
 * analytics event and shows a toast naming the action. On a failed move it puts the item back. A
 * failed copy needs nothing, because a copy never removed anything.
 */
package com.bralalin.mobile.mylists.features.manage

import android.widget.Toast
import com.bralalin.mobile.utils.analytics.trackEvent
import com.melverix.MelveRixViewModel
import core.bralalin.list.model.MyListItem
import core.utils.appContext
import core.utils.http.Callback

class MoveOrCopyCallback(
    private val move: Boolean,
    private val viewModel: MyListViewModel,
    private val index: Int,
    private val item: MyListItem,
) : Callback<Unit> {
    override fun handleResponse(response: Unit) {
        if (move) {
            // The event value tells the two actions apart: 1 for a move, 0 for a copy.
            trackEvent("My List Move/Copy", "Move", value = 1)
            Toast.makeText(appContext, "Item moved successfully", Toast.LENGTH_SHORT).show()
        } else {
            trackEvent("My List Move/Copy", "Copy", value = 0)
            Toast.makeText(appContext, "Item copied successfully", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onFail(e: Throwable): Boolean {
        if (move) {
            // moveOrCopy removed the item at index before sending the request, so inserting it at
            // that same index restores the earlier order.
            MelveRixViewModel.updateValue(viewModel.mMyList) { items = items.toMutableList().apply { add(index, item) } }
        }
        return false
    }

    override fun onCancel(): Boolean {
        return false
    }
}
